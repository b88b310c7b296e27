/*
 * Single-method callback; ProcessItemRow implements it to disable and clear its checkbox when the
 * row is locked.
 */
package in.syrino.android_cleaner.ui.view;

/**
 * Told when a {@link LockableSwipeListViewItem} is locked or unlocked.
 */
public interface LockStateListener {
	void onLockedChanged(LockableSwipeListViewItem view, boolean locked);
}
