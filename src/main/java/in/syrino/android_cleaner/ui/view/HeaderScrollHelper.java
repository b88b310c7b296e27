/*
 * Holds the views that the header listeners share. HeaderPreDrawListener sizes emptyHeader from
 * headerView, and HeaderScrollListener calls updatePosition on every scroll.
 */
package in.syrino.android_cleaner.ui.view;

import android.view.View;
import android.widget.ListView;

/**
 * Keeps a header view floating over a list. An empty list header reserves its height, and the
 * header moves up with the first row until only the sticky view is left on screen.
 */
public final class HeaderScrollHelper {
	public final ListView listView;
	final View emptyHeader;
	final View headerView;
	private final View stickyView;

	public HeaderScrollHelper(ListView listView, View emptyHeader, View headerView, View stickyView) {
		this.listView = listView;
		this.emptyHeader = emptyHeader;
		this.headerView = headerView;
		this.stickyView = stickyView;
	}

	final void updatePosition() {
		// Once the first row is off screen, the empty header has scrolled away. MIN_VALUE then
		// lets the sticky limit win in the max below.
		int top = (listView.getFirstVisiblePosition() == 0) ? emptyHeader.getTop() : Integer.MIN_VALUE;
		// For example, with stickyView's top at 120: an empty header top of -50 gives -50, and a
		// top of -200 gives -120, which leaves only the sticky part on screen.
		headerView.setTranslationY(Math.max(top, -stickyView.getTop()));
	}
}
