/*
 * Moves the floating header through HeaderScrollHelper.updatePosition on every scroll callback and
 * ignores scroll state changes.
 */
package in.syrino.android_cleaner.ui.view;

import android.widget.AbsListView;

public final class HeaderScrollListener implements AbsListView.OnScrollListener {
	final HeaderScrollHelper helper;

	public HeaderScrollListener(HeaderScrollHelper helper) {
		this.helper = helper;
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// The callback's position arguments are not used; updatePosition reads the list itself.
		helper.updatePosition();
	}
}
