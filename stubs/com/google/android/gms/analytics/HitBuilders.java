package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the analytics service's HitBuilders: an event's category, action, label and value as
 * a map.
 */
public class HitBuilders {

	public static class EventBuilder {
		private final Map<String, String> map = new HashMap<>();

		public EventBuilder setCategory(final String category) {
			map.put("&ec", category);
			return this;
		}

		public EventBuilder setAction(final String action) {
			map.put("&ea", action);
			return this;
		}

		public EventBuilder setLabel(final String label) {
			map.put("&el", label);
			return this;
		}

		public EventBuilder setValue(final long value) {
			map.put("&ev", Long.toString(value));
			return this;
		}

		/**
		 * The library's built map also carries the hit type "&t" set to "event"; this one holds
		 * only the fields that were set.
		 */
		public Map<String, String> build() {
			return new HashMap<>(map);
		}
	}
}
