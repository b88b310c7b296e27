package com.applog.android.logging.util;

import android.text.TextUtils;
import android.util.Log;

/**
 * Stand-in for a logging library's Logger: logs through android.util.Log.
 */
public final class Logger {
	private static final String TAG = "Logger";

	public static void log(final String message) {
		Log.d(TAG, message);
	}

	/** Warns of an exception with a message made of the arguments. */
	public static void log(final Throwable throwable, final Object... args) {
		Log.w(TAG, TextUtils.join(" ", args), throwable);
	}
}
