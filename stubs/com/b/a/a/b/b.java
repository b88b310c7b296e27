package com.b.a.a.b;

/**
 * Stand-in for a library's message interface: shows a short message.
 */
public interface b {

	/** Shows the string resource. */
	void a(int resId);
}
