package com.a.a;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the crash reporting service's Crashlytics (not rebuilt): logs what it is given.
 */
public final class d {
	private static final String TAG = "CrashReport";

	/** Starts reporting. */
	public static void a(final Context context) {
		Log.i(TAG, "start " + context.getPackageName());
	}

	/** Logs a message. */
	public static void c(final String message) {
		Log.i(TAG, message);
	}

	/** Logs a caught exception. */
	public static void a(final Throwable throwable) {
		Log.e(TAG, "exception", throwable);
	}
}
