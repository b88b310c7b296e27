package com.base.app.logging.util;

import android.util.Log;

/**
 * Stand-in for a logging library's DebugLog: debug messages through android.util.Log.
 */
public final class DebugLog {
	private static final String TAG = "DebugLog";

	public static void log(final String message) {
		Log.d(TAG, message);
	}
}
