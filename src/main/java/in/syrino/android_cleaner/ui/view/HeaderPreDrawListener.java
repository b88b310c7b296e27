/*
 * One-shot pre-draw hook that copies the floating header's measured height onto the list's empty
 * header. This makes the rows start below the header that HeaderScrollHelper moves over them.
 */
package in.syrino.android_cleaner.ui.view;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.ListView;

public final class HeaderPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
	final HeaderScrollHelper helper;
	final ListView listView;

	public HeaderPreDrawListener(HeaderScrollHelper helper, ListView listView) {
		this.helper = helper;
		this.listView = listView;
	}

	@Override
	public final boolean onPreDraw() {
		// Runs once, after the header has been measured, to give the empty list header its height.
		listView.getViewTreeObserver().removeOnPreDrawListener(this);
		helper.emptyHeader.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				helper.headerView.getHeight()));
		// Returning false cancels this frame, so the next frame is drawn with the new empty header
		// height instead of showing one frame with the old height.
		return false;
	}
}
