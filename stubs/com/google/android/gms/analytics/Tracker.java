package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the analytics service's Tracker (not rebuilt): logs the hits it is given.
 */
public class Tracker {

	public void send(final Map<String, String> hit) {
		Log.d(GoogleAnalytics.TAG, "send " + hit);
	}
}
