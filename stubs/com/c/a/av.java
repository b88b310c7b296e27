package com.c.a;

/**
 * Stand-in for the image loader's Stats: holds the cache it reports on.
 */
public class av {
	final y a;

	public av(final y cache) {
		this.a = cache;
	}
}
