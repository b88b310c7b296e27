package com.google.android.gms.b;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the analytics service's GoogleAnalytics (not rebuilt): logs the screens it is told of.
 */
public class c {
	static final String TAG = "Analytics";

	private static c instance;

	private c() {
	}

	public static synchronized c a(final Context context) {
		if (instance == null) {
			instance = new c();
		}
		return instance;
	}

	/** Activity start. */
	public void a(final Activity activity) {
		Log.d(TAG, "start " + activity.getClass().getName());
	}

	/** Activity stop. */
	public void c() {
		Log.d(TAG, "stop");
	}

	/** A new tracker. */
	public k d() {
		return new k();
	}
}
