/*
 * Callback that takes a row position and its new lock flag, so lock state is kept outside the row
 * views.
 */
package in.syrino.android_cleaner.ui.view;

/**
 * Stores the lock state of a row of a {@link LockableSwipeListView}.
 */
public interface LockController {
	void setItemLocked(int position, boolean locked);
}
