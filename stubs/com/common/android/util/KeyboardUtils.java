package com.common.android.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Stand-in for a utility library's KeyboardUtils.
 */
public final class KeyboardUtils {

	/** Hides the soft keyboard shown for the view. */
	public static void hideKeyboard(final Context context, final View view) {
		final InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}
}
