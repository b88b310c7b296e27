package android.support.v4.view;

import android.view.MotionEvent;

/**
 * Stand-in for the support library's MotionEventCompat.
 */
public final class MotionEventCompat {
	public static int getActionMasked(MotionEvent event) {
		return event.getActionMasked();
	}
}
