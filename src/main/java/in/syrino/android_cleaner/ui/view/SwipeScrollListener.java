/*
 * Keeps the list's scrolling field up to date with whether the list is being dragged or flung;
 * scroll positions are ignored.
 */
package in.syrino.android_cleaner.ui.view;

import android.widget.AbsListView;

final class SwipeScrollListener implements AbsListView.OnScrollListener {
	final LockableSwipeListView list;

	SwipeScrollListener(LockableSwipeListView list) {
		this.list = list;
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		// Any state other than idle, whether touch scrolling or flinging, counts as scrolling.
		list.scrolling = scrollState != SCROLL_STATE_IDLE;
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {}
}
