/*
 * Linear time interpolator that also serves as a hook for the animation's last frame: when input
 * reaches 1 it swaps which lock image is visible. The list and front arguments are not kept.
 */
package in.syrino.android_cleaner.ui.view;

import android.animation.TimeInterpolator;
import android.view.View;
import android.widget.ImageView;

/**
 * Linear interpolator for the snap-back after a full swipe. When it ends, the lock shown on top
 * gives way to the lock in the front view.
 */
final class SwipeInterpolator implements TimeInterpolator {
	final ImageView lockInFront;
	final ImageView lockOnTop;

	SwipeInterpolator(LockableSwipeListView list, View front, ImageView lockInFront, ImageView lockOnTop) {
		this.lockInFront = lockInFront;
		this.lockOnTop = lockOnTop;
	}

	@Override
	public final float getInterpolation(float input) {
		// The animator's final frame passes 1. Repeated calls at 1 just set the same visibility
		// again.
		if (input >= 1f) {
			lockOnTop.setVisibility(View.GONE);
			lockInFront.setVisibility(View.VISIBLE);
		}
		// The input is returned unchanged, so the animation's progress equals the elapsed
		// fraction.
		return input;
	}
}
