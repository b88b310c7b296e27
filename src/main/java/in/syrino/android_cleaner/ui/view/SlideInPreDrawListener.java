/*
 * Animates a list's children from recorded old bounds to their new laid-out bounds. The caller
 * passes each child's old top and bottom in originalBounds, lets the layout change, and registers
 * this listener. On the next pre-draw the listener moves the children back, then starts one
 * animator per child together. While the animators run, touch is blocked and notifyScroll is set;
 * both are undone when the set ends.
 */
package in.syrino.android_cleaner.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * On the first pre-draw after a row changed its height, moves every child back to its old bounds
 * and animates it to the new ones. Touch is off while the animation runs.
 */
class SlideInPreDrawListener extends AnimatorListenerAdapter implements ViewTreeObserver.OnPreDrawListener {
	final AnimatedListView list;
	final View view;
	/**
	 * The start bounds used for view, the row whose height changed. They take the place of its
	 * entry in originalBounds.
	 */
	final int desiredTop;
	final int desiredBottom;
	final ViewTreeObserver observer;
	final Map<View, int[]> originalBounds;

	SlideInPreDrawListener(AnimatedListView list, View view, int desiredTop, int desiredBottom, ViewTreeObserver observer,
			Map<View, int[]> originalBounds) {
		this.list = list;
		this.view = view;
		this.desiredTop = desiredTop;
		this.desiredBottom = desiredBottom;
		this.observer = observer;
		this.originalBounds = originalBounds;
	}

	@Override
	public boolean onPreDraw() {
		// Removed first so the listener runs only once per layout change.
		observer.removeOnPreDrawListener(this);
		List<Animator> animators = new ArrayList<>();
		for (int i = 0, count = list.getChildCount(); i < count; i++) {
			View child = list.getChildAt(i);
			// Children that are not in the map, such as rows that just came into view, are skipped
			// and appear at their final place without animation.
			int[] old = (child == view) ? new int[] { desiredTop, desiredBottom } : originalBounds.get(child);
			if (old == null) {
				continue;
			}
			int top = child.getTop();
			int bottom = child.getBottom();
			child.setTop(old[0]);
			child.setBottom(old[1]);
			// The animator gets how far each edge moves. For example, a child now laid out at 160
			// to 260 whose old bounds were 100 to 200 gets 60 and 60.
			animators.add(AnimatedListView.createBoundsAnimator(child, top - old[0], bottom - old[1]));
		}
		AnimatorSet set = new AnimatorSet();
		set.playTogether(animators);
		set.addListener(this);
		AnimatedListView.disableTouch(list);
		list.notifyScroll = true;
		set.start();
		// Returning true lets this frame draw with the children at their old bounds, which is
		// where the animation starts.
		return true;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		// The flag is cleared before touch is enabled again.
		list.notifyScroll = false;
		AnimatedListView.enableTouch(list);
	}
}
