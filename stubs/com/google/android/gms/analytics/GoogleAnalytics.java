package com.google.android.gms.analytics;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the analytics service's GoogleAnalytics (not rebuilt): logs the screens it is told of.
 */
public class GoogleAnalytics {
	static final String TAG = "Analytics";

	private static GoogleAnalytics instance;

	private GoogleAnalytics() {
	}

	public static synchronized GoogleAnalytics getInstance(final Context context) {
		if (instance == null) {
			instance = new GoogleAnalytics();
		}
		return instance;
	}

	public void reportActivityStart(final Activity activity) {
		Log.d(TAG, "start " + activity.getClass().getName());
	}

	public void reportActivityStop() {
		Log.d(TAG, "stop");
	}

	/**
	 * The library's newTracker takes a tracking id or a configuration resource; this one takes
	 * none.
	 */
	public Tracker newTracker() {
		return new Tracker();
	}
}
