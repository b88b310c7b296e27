package com.b.a.a.b;

import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for a library's message shower: shows the message as a short Toast.
 */
public class a_2 implements b {
	private final Context context;

	public a_2(final Context context) {
		this.context = context;
	}

	@Override
	public void a(final int resId) {
		Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
	}
}
