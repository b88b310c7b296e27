package in.syrino.android_cleaner.ui.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * ListView that draws overlay views above its children and can report scroll positions on every
 * draw.
 */
public class AnimatedListView extends ListView {
	// Views drawn on top of the list after its children.
	final List<View> overlayViews = new ArrayList<>();
	private OnScrollListener scrollListener;
	boolean notifyScroll;

	/** Animates the top and bottom of a view by the given offsets. */
	static Animator createBoundsAnimator (View view, float topDelta, float bottomDelta) {
		int top = view.getTop();
		int bottom = view.getBottom();
		return ObjectAnimator.ofPropertyValuesHolder(view, PropertyValuesHolder.ofInt("top", top, (int) (top + topDelta)),
				PropertyValuesHolder.ofInt("bottom", bottom, (int) (bottom + bottomDelta)));
	}

	/**
	 * Both flags are cleared here, and enableTouch restores both.
	 */
	static void disableTouch (AnimatedListView list) {
		list.setEnabled(false);
		list.setClickable(false);
	}

	static void enableTouch (AnimatedListView list) {
		list.setEnabled(true);
		list.setClickable(true);
	}

	public AnimatedListView (Context context) {
		super(context);
	}

	public AnimatedListView (Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AnimatedListView (Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Makes {@code hidden} visible and hands the previous child bounds to a
	 * pre-draw listener.
	 * 
	 * @param view
	 *            view whose current bounds are passed to the listener.
	 * @param hidden
	 *            view that is made visible.
	 */
	public final void animateIn (View view, View hidden) {
		int desiredTop = view.getTop();
		int desiredBottom = view.getBottom();
		// The bounds are taken before the visibility change, so the listener can compare the old
		// layout with the new one on the next pre-draw.
		Map<View, int[]> originalBounds = getChildViewBounds();

		hidden.setVisibility(View.VISIBLE);
		ViewTreeObserver observer = getViewTreeObserver();
		observer.addOnPreDrawListener(new SlideInPreDrawListener(this, view, desiredTop, desiredBottom, observer, originalBounds));
	}

	final Map<View, int[]> getChildViewBounds () {
		Map<View, int[]> originalBounds = new HashMap<>();
		for (int i = 0, count = getChildCount(); i < count; i++) {
			View child = getChildAt(i);
			int[] bounds = new int[] { child.getTop(), child.getBottom() };
			originalBounds.put(child, bounds);
		}
		return originalBounds;
	}

	@Override
	public void setOnScrollListener(OnScrollListener listener) {
		// A reference is kept so dispatchDraw can call the listener directly.
		scrollListener = listener;
		super.setOnScrollListener(listener);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		// When notifyScroll is set, the listener is called on every frame, not only when the list
		// scrolls.
		if (notifyScroll && scrollListener != null) {
			scrollListener.onScroll(this, getFirstVisiblePosition(), getChildCount(), getCount());
		}
		super.dispatchDraw(canvas);
		if (!overlayViews.isEmpty()) {
			for (View v : overlayViews) {
				int left = v.getLeft();
				int top = v.getTop();
				// Overlay bounds are in list coordinates. The canvas is moved to each view's
				// origin and moved back after drawing, so later overlays are not shifted.
				canvas.translate(left, top);
				v.draw(canvas);
				canvas.translate(-left, -top);
			}
		}
	}

	/**
	 * Hides {@code hidden} and hands the previous child bounds to a pre-draw
	 * listener.
	 * 
	 * @param view
	 *            view whose current bounds are passed to the listener.
	 * @param hidden
	 *            view that is made gone.
	 */
	public final void animateOut (View view, View hidden) {
		int desiredTop = view.getTop();
		int desiredBottom = view.getBottom();
		// These bounds are read before the view is hidden, for the same reason as in animateIn.
		final Map<View, int[]> originalBounds = getChildViewBounds();

		hidden.setVisibility(View.GONE);
		ViewTreeObserver observer = getViewTreeObserver();
		observer.addOnPreDrawListener(new SlideOutPreDrawListener(this, view, hidden, observer, originalBounds, desiredTop,
				desiredBottom));
	}
}
