package com.c.a;

/**
 * Stand-in for the image loader's Stats.
 */
public class av {

	public av(final y cache) {
	}
}
