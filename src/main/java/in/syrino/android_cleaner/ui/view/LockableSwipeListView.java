/*
 * Lets list rows be swiped left to lock or unlock them. On ACTION_DOWN, onInterceptTouchEvent
 * finds the touched LockableSwipeListViewItem, caches its sub-views in fields and prepares the
 * back view for the opposite lock state. A mostly horizontal leftward drag past the touch slop
 * then starts a swipe, and onTouchEvent follows it by translating the front view and fading the
 * back and lock views. On release, a drag of nearly maxSwipeDistance toggles the lock through the
 * LockController and the item. Every outcome animates the front view back to 0 and clears the
 * cached views.
 */
package in.syrino.android_cleaner.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.support.v4.view.MotionEventCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.ListView;

import in.syrino.android_cleaner.R;
import in.syrino.android_cleaner.StyleableAttrs;

public class LockableSwipeListView extends ListView {
	/**
	 * Receives the new lock state with the item's adapter position; it must be set before a swipe
	 * can toggle a lock.
	 */
	private LockController controller;
	/**
	 * Copied from activeItem on ACTION_DOWN; frontView, backView and the three lock views are set
	 * to null when a swipe ends.
	 */
	private View backView;
	/**
	 * By default, lock is in front until view is swiped. When swiping, lock is
	 * in back.
	 */
	private ImageView lockInBack;
	private ImageView lockInFront;
	/** View faded while a locked item is swiped. */
	private View hiddenByLock;
	private ImageView lockOnTop;
	private View frontView;
	private LockableSwipeListViewItem activeItem;
	/**
	 * System touch slop in pixels: the distance that starts a swipe and the tolerance below
	 * maxSwipeDistance that still toggles the lock.
	 */
	private float touchSlop;
	/**
	 * Raw x the front view's offset is measured from; it is moved when the drag passes either
	 * clamp, so a reversal responds at once.
	 */
	private float lastX;
	/**
	 * Raw position of the ACTION_DOWN on the active item, used to decide whether a swipe starts.
	 */
	private float downX;
	private float downY;
	/**
	 * True from when shouldStartSwipe accepts a drag until ACTION_UP or ACTION_CANCEL ends it.
	 */
	private boolean swiping;
	/** Maximum swipe distance; swiping close to it toggles the lock. */
	float maxSwipeDistance;
	/** While the list scrolls, touches don't start or continue swipes. */
	boolean scrolling;

	public LockableSwipeListView(Context context, AttributeSet attrs) {
		super(context, attrs);

		initSwipe(attrs);
	}

	public LockableSwipeListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		initSwipe(attrs);
	}

	private void initSwipe(AttributeSet attrs) {
		touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
		TypedArray array = getContext().getTheme().obtainStyledAttributes(attrs, StyleableAttrs.LockableSwipeListView, 0, 0);
		try {
			// Falls back to the max_swipe_distance dimension when the attribute is absent.
			maxSwipeDistance = array.getDimensionPixelSize(R.styleable.LockableSwipeListView_maxSwipeDistance, getResources()
					.getDimensionPixelSize(R.dimen.max_swipe_distance));
		} finally {
			array.recycle();
		}
		setOnScrollListener(new SwipeScrollListener(this));
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (MotionEventCompat.getActionMasked(ev)) {
		case MotionEvent.ACTION_DOWN:
			// A down during a scroll picks no new swipe target and leaves activeItem as it was.
			if (scrolling) {
				break;
			}
			final int[] topLeft = new int[2];
			getLocationOnScreen(topLeft);
			// Raw screen coordinates minus the list's screen position give list-local coordinates,
			// the space getHitRect reports child bounds in.
			int eventX = (int) ev.getRawX() - topLeft[0];
			int eventY = (int) ev.getRawY() - topLeft[1];
			Rect rect = new Rect();
			// Find the touched item by checking the bounds of each child
			activeItem = null;
			for (int i = 0, count = getChildCount(); i < count; i++) {
				final View child = getChildAt(i);
				if ((child == null) || !(child instanceof LockableSwipeListViewItem)) {
					continue;
				}
				child.getHitRect(rect);
				if (rect.contains(eventX, eventY)) {
					downX = ev.getRawX();
					downY = ev.getRawY();
					activeItem = (LockableSwipeListViewItem) child;
					getViewsFromListItemView();
					// The back view is prepared for the opposite state: a locked item gets green
					// with unlock icons, an unlocked one blue with lock icons.
					if (activeItem.locked) {
						activeItem.backView.setBackgroundColor(activeItem.greenColor);
						activeItem.lockInBack.setImageDrawable(activeItem.unlockDrawable);
						activeItem.lockOnTop.setImageDrawable(activeItem.unlockCircleDrawable);
						activeItem.lockInBack.setVisibility(View.VISIBLE);
					} else {
						activeItem.backView.setBackgroundColor(activeItem.blueColor);
						activeItem.lockInBack.setImageDrawable(activeItem.lockDrawable);
						activeItem.lockOnTop.setImageDrawable(activeItem.lockCircleDrawable);
						activeItem.lockInBack.setVisibility(View.VISIBLE);
					}
				}
			}
			break;
		case MotionEvent.ACTION_MOVE: {
			// Returning true takes the gesture from the children once shouldStartSwipe has set
			// swiping and cancelled the list's own handling.
			if (!scrolling && !swiping && shouldStartSwipe(ev)) {
				return true;
			}
			break;
		}
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		float deltaX;
		switch (MotionEventCompat.getActionMasked(ev)) {
		case MotionEvent.ACTION_MOVE:
			// Moves are ignored while scrolling, or until shouldStartSwipe accepts the drag.
			if (scrolling || (!swiping && !shouldStartSwipe(ev))) {
				break;
			}
			deltaX = ev.getRawX() - lastX;
			// deltaX is clamped between -maxSwipeDistance and 0, so the front view moves only left
			// and at most that far.
			if (deltaX < -maxSwipeDistance) {
				deltaX = -maxSwipeDistance;
				lastX = ev.getRawX() + maxSwipeDistance;
			} else if (deltaX > 0) {
				deltaX = 0;
				lastX = ev.getRawX();
			}
			final int backViewWidth = lockInBack.getWidth();
			frontView.setTranslationX(deltaX);
			// lockX is the drag beyond the back lock's width: while it is positive the icon stays
			// put, and once negative it moves with the front view.
			float lockX = deltaX + backViewWidth;
			lockInBack.setTranslationX(lockX > 0 ? 0 : lockX);
			if (lockX < 0) {
				// Alpha grows from 0 to 255 between the icon width and maxSwipeDistance; e.g. max
				// 300, icon 60 and deltaX -180 give lockX -120 and alpha 120/240*255 = 127.
				int alpha = (int) (Math.abs(lockX) / (maxSwipeDistance - backViewWidth) * 255.f);
				backView.getBackground().setAlpha(alpha);
			} else {
				backView.getBackground().setAlpha(0);
			}
			if (activeItem.locked) {
				// For a locked item the front lock fades out with the drag, while hiddenByLock
				// fades in over the same span as the back colour.
				float frontAlpha = 1f - Math.abs(deltaX) / maxSwipeDistance;
				lockInFront.setAlpha(frontAlpha);
				if (lockX > 0f) {
					hiddenByLock.setAlpha(0f);
				} else {
					hiddenByLock.setAlpha(Math.abs(lockX) / (maxSwipeDistance - backViewWidth));
				}
			}
			// Consumed so the list neither scrolls nor clicks during the swipe.
			return true;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			if (swiping) {
				// Measured from lastX, so it includes any clamp shift; e.g. with maxSwipeDistance
				// 300 and touchSlop 16, any drag of 284 px or more toggles the lock.
				deltaX = Math.abs(ev.getRawX() - lastX);
				
				boolean shouldClose = (deltaX >= (maxSwipeDistance - touchSlop));
				if (activeItem.locked) {
					// Animate to open or closed depending on whether item was
					// swiped far enough or not
					if (shouldClose) {
						setLocked(false);
						activeItem.lockInBack.setVisibility(View.GONE);
						activeItem.lockInFront.setVisibility(View.GONE);
						activeItem.lockInFront.setImageDrawable(activeItem.unlockCircleDrawable);
						activeItem.lockInFront.setAlpha(1f);
						activeItem.lockOnTop.setVisibility(View.VISIBLE);
						activeItem.checkbox.setAlpha(1f);
						
						activeItem.backView.getBackground().setAlpha(255);
						// Captured locally because lockInFront is set to null below, before the
						// animation ends.
						final ImageView lock = lockInFront;
						frontView.animate().translationX(0).setDuration(400).setInterpolator(new SwipeInterpolator(this, frontView, lockInFront, lockOnTop)).setListener(new LockAnimationListener(this, lock));
					} else {
						// A short swipe on a locked item restores it: back hidden, front lock
						// faded in, hiddenByLock faded out, front view back within 200 ms.
						backView.getBackground().setAlpha(0);
						lockInFront.animate().setDuration(200).setInterpolator(new LinearInterpolator()).alpha(1f);
						hiddenByLock.animate().setDuration(200).setInterpolator(new LinearInterpolator()).alpha(0f);
						// setListener(null) drops any listener left on this view's animator by an
						// earlier swipe.
						frontView.animate().setDuration(200).translationX(0).setListener(null);
					}
				} else if (shouldClose) {
					// A full swipe on an unlocked item locks it, with the same view changes as
					// unlocking but the lock circle image.
					setLocked(true);
					activeItem.backView.getBackground().setAlpha(255);
					activeItem.lockInBack.setVisibility(View.GONE);
					activeItem.lockInFront.setVisibility(View.GONE);
					activeItem.lockInFront.setImageDrawable(activeItem.lockCircleDrawable);
					activeItem.lockInFront.setAlpha(1f);
					activeItem.lockOnTop.setVisibility(View.VISIBLE);
					frontView.animate().translationX(0).setDuration(400).setInterpolator(new SwipeInterpolator(this, frontView, lockInFront, lockOnTop)).setListener(null);
				} else {
					backView.getBackground().setAlpha(0);
					frontView.animate().translationX(0).setDuration(200).setListener(null);
				}
				// Ends the swipe and drops the cached views, so the next ACTION_DOWN loads them
				// afresh.
				swiping = false;
				activeItem = null;
				frontView = null;
				backView = null;
				lockInBack = null;
				lockInFront = null;
				lockOnTop = null;
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	/**
	 * Check if should start swiping based on touch event. When moving left,
	 * this also requests disallow intercept on parent.
	 * 
	 * If swiping is started, this passes a cancel event to the list's own
	 * touch handling.
	 * 
	 * @param event
	 *            motion event
	 * @return <code>true</code> if swiping should start.
	 */
	private boolean shouldStartSwipe(MotionEvent event) {
		// No item was hit on ACTION_DOWN, so there is nothing to swipe.
		if (activeItem == null) {
			return false;
		}
		final float deltaX = event.getRawX() - downX;
		final float deltaY = event.getRawY() - downY;
		if (deltaX < 0) {
			// Any leftward move, even within the slop, stops the parent from intercepting, so an
			// enclosing scroller can't take the gesture.
			ViewParent scrollView = getParent();
			if (scrollView != null) {
				scrollView.requestDisallowInterceptTouchEvent(true);
			}
			// The drag must pass touchSlop horizontally while staying under it vertically; e.g.
			// slop 16 accepts dx -20 with dy 5, but not with dy 20.
			if ((Math.abs(deltaX) > touchSlop) && (Math.abs(deltaY) < touchSlop)) {
				swiping = true;
				lastX = event.getRawX();
				// An unlocked item hides its front lock at once, cancelling any fade still running
				// on it.
				if (!activeItem.locked) {
					lockInFront.animate().cancel();
					lockInFront.setVisibility(View.GONE);
				}
				requestDisallowInterceptTouchEvent(true);
				// A copy turned into ACTION_CANCEL makes ListView drop its pending press or
				// scroll; the copy is recycled in finally.
				MotionEvent cancelEvent = MotionEvent.obtain(event);
				try {
					int pointerIndex = event.getActionIndex();
					int action = MotionEvent.ACTION_CANCEL | (pointerIndex << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
					cancelEvent.setAction(action);
					super.onTouchEvent(cancelEvent);
				} finally {
					cancelEvent.recycle();
				}
				return true;
			}
		}
		return false;
	}

	/**
	 * Maps the row to its adapter position for the controller, then updates the item, whose
	 * listener fires.
	 */
	private void setLocked(boolean isLocked) {
		int position = getPositionForView(activeItem);
		controller.setItemLocked(position, isLocked);
		activeItem.setLockedState(isLocked);
	}

	private void getViewsFromListItemView() {
		frontView = activeItem.getFrontView();
		backView = activeItem.getBackView();
		lockInBack = activeItem.getLockViewInBack();
		lockInFront = activeItem.getLockViewInFront();
		lockOnTop = activeItem.getLockViewOnTop();
		hiddenByLock = activeItem.getViewHiddenByLock();
	}

	public void setController(LockController controller) {
		this.controller = controller;
	}

}
