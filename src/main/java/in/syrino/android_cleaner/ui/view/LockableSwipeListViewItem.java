/*
 * Holds a list row made of a front view over a back view, three lock icons and a lock flag, which
 * LockableSwipeListView reads and drives through package-private fields and getters. The
 * constructors load the lock and unlock drawables and the blue and green colours. onFinishInflate
 * finds the child views by id, so they stay null until then. setLockedState changes the flag and
 * notifies a LockStateListener, while setLocked also shows or hides the front lock.
 */
package in.syrino.android_cleaner.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import in.syrino.android_cleaner.R;

public class LockableSwipeListViewItem extends FrameLayout {
	private View frontView;
	View backView;
	ImageView lockInBack;
	ImageView lockInFront;
	ImageView lockOnTop;
	/** View faded by the list while a locked item is swiped. */
	View checkbox;
	/** True when item is locked. */
	boolean locked;
	/**
	 * Applied by the list on ACTION_DOWN and on release, picked by the current value of locked.
	 */
	Drawable lockDrawable;
	Drawable lockCircleDrawable;
	Drawable unlockDrawable;
	Drawable unlockCircleDrawable;
	int blueColor;
	int greenColor;
	private LockStateListener lockedChangedListener;

	public LockableSwipeListViewItem(Context context, AttributeSet attrs) {
		super(context, attrs);

		initDrawables();
	}

	public LockableSwipeListViewItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		initDrawables();
	}

	private void initDrawables() {
		Resources res = getResources();
		lockDrawable = res.getDrawable(R.drawable.ic_lock);
		lockCircleDrawable = res.getDrawable(R.drawable.ic_lock_circle);
		unlockDrawable = res.getDrawable(R.drawable.ic_unlock);
		unlockCircleDrawable = res.getDrawable(R.drawable.ic_unlock_circle);
		blueColor = res.getColor(R.color.lock_process_blue);
		greenColor = res.getColor(R.color.lock_process_green);
	}

	/**
	 * Runs only when the row is inflated from XML, and needs these ids in its layout.
	 */
	@Override
	protected void onFinishInflate() {
		frontView = findViewById(R.id.front);
		backView = findViewById(R.id.back);
		lockInBack = (ImageView) findViewById(R.id.lock_in_back);
		lockInFront = (ImageView) findViewById(R.id.lock_in_front);
		lockOnTop = (ImageView) findViewById(R.id.lock_on_top);
		checkbox = findViewById(R.id.checkbox);
	}

	/** Lock an item without running any animations. */
	public void setLockedState(boolean isLocked) {
		locked = isLocked;
		// The listener fires on every call, even when the state is unchanged.
		if (lockedChangedListener != null) {
			lockedChangedListener.onLockedChanged(this, isLocked);
		}
	}

	public void setLocked(boolean isLocked) {
		setLockedState(isLocked);
		// Locking shows the lock circle at full alpha, undoing any fade left by a swipe; unlocking
		// just hides the front lock.
		if (isLocked) {
			lockInFront.setImageDrawable(lockCircleDrawable);
			lockInFront.setAlpha(1f);
			lockInFront.setVisibility(View.VISIBLE);
		} else {
			lockInFront.setVisibility(View.GONE);
		}
	}

	public View getFrontView() {
		return frontView;
	}

	public View getBackView() {
		return backView;
	}

	public ImageView getLockViewInBack() {
		return lockInBack;
	}

	public ImageView getLockViewInFront() {
		return lockInFront;
	}

	public ImageView getLockViewOnTop() {
		return lockOnTop;
	}

	public View getViewHiddenByLock() {
		return checkbox;
	}

	public void setOnLockedChangedListener(LockStateListener lockedChangedListener) {
		this.lockedChangedListener = lockedChangedListener;
	}
}
