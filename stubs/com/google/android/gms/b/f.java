package com.google.android.gms.b;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the analytics service's HitBuilders.EventBuilder: an event's category, action, label and
 * value as a map.
 */
public class f {
	private final Map<String, String> map = new HashMap<>();

	/** Category. */
	public f a(final String category) {
		map.put("&ec", category);
		return this;
	}

	/** Action. */
	public f b(final String action) {
		map.put("&ea", action);
		return this;
	}

	/** Label. */
	public f c(final String label) {
		map.put("&el", label);
		return this;
	}

	/** Value. */
	public f a(final long value) {
		map.put("&ev", Long.toString(value));
		return this;
	}

	/** Builds the event. */
	public Map<String, String> a() {
		return new HashMap<>(map);
	}
}
