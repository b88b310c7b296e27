package com.b.a.a.a;

import android.text.TextUtils;
import android.util.Log;

/**
 * Stand-in for a logging library's logger: warnings through android.util.Log.
 */
public final class a_2 {
	private static final String TAG = "Log";

	/** Warns of an exception with a message made of the arguments. */
	public static void a(final Throwable throwable, final Object... args) {
		Log.w(TAG, TextUtils.join(" ", args), throwable);
	}

	/** Warns with a message. */
	public static void b(final String message) {
		Log.w(TAG, message);
	}
}
