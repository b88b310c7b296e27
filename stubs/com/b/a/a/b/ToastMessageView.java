package com.b.a.a.b;

import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for a library's message shower: shows the message as a short Toast.
 */
public class ToastMessageView implements MessageView {
	private final Context context;

	public ToastMessageView(final Context context) {
		this.context = context;
	}

	@Override
	public void showMessage(final int resId) {
		Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
	}
}
