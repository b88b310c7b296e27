package com.google.android.gms.b;

import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the analytics service's Tracker (not rebuilt): logs the hits it is given.
 */
public class k {

	/** Sends a hit. */
	public void a(final Map<String, String> hit) {
		Log.d(c.TAG, "send " + hit);
	}
}
