/*
 * Extends the slide-in animation for a row that is being hidden. After the base listener restores
 * the old bounds and starts the animators, the hidden view is shifted into list coordinates and
 * added to the list's overlayViews. It is removed from overlayViews when the animation ends.
 */
package in.syrino.android_cleaner.ui.view;

import android.animation.Animator;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.Map;

/**
 * Like {@link SlideInPreDrawListener}, and keeps drawing the view that was hidden at its old place
 * above the list until the animation ends.
 */
final class SlideOutPreDrawListener extends SlideInPreDrawListener {
	final View hidden;

	/**
	 * The argument order differs from SlideInPreDrawListener: the observer and the map come before
	 * the desired bounds.
	 */
	SlideOutPreDrawListener(AnimatedListView list, View view, View hidden, ViewTreeObserver observer,
			Map<View, int[]> originalBounds, int desiredTop, int desiredBottom) {
		super(list, view, desiredTop, desiredBottom, observer, originalBounds);
		this.hidden = hidden;
	}

	@Override
	public final boolean onPreDraw() {
		boolean result = super.onPreDraw();
		// The overlay is drawn in list coordinates, so the hidden view is moved by the offsets of
		// its parents, now back at their old bounds.
		int left = 0;
		int top = 0;
		// Adds up the offsets of every parent up to list, not including list. Hidden's parent
		// chain must lead to list. For example, a parent at top 300 inside a wrapper at top 20
		// gives 320.
		for (View v = (View) hidden.getParent(); v != list; v = (View) v.getParent()) {
			left += v.getLeft();
			top += v.getTop();
		}
		hidden.offsetLeftAndRight(left);
		hidden.offsetTopAndBottom(top);
		list.overlayViews.add(hidden);
		return result;
	}

	@Override
	public final void onAnimationEnd(Animator animation) {
		// Removed before the base class enables touch again, so the overlay is gone by the time
		// the list reacts to touches.
		list.overlayViews.remove(hidden);
		super.onAnimationEnd(animation);
	}
}
