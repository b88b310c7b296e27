package com.b.a.a.b;

/**
 * Stand-in for a library's message interface: shows a short message.
 */
public interface MessageView {

	/** Shows the string resource. */
	void showMessage(int resId);
}
