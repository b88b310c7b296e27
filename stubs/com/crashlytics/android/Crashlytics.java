package com.crashlytics.android;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the crash reporting service's Crashlytics (not rebuilt): logs what it is given.
 */
public final class Crashlytics {
	private static final String TAG = "CrashReport";

	public static void start(final Context context) {
		Log.i(TAG, "start " + context.getPackageName());
	}

	public static void log(final String message) {
		Log.i(TAG, message);
	}

	public static void logException(final Throwable throwable) {
		Log.e(TAG, "exception", throwable);
	}
}
