package android.support.v4.view;

import android.database.DataSetObservable;
import android.view.ViewGroup;

/**
 * Stand-in for the support library's PagerAdapter: a tells its pager of data changes, c() is the
 * page position after a change (-2 when the page must be rebuilt).
 */
public abstract class PagerAdapter {
	public final DataSetObservable a = new DataSetObservable();

	public abstract int getCount();

	public CharSequence getPageTitle(int position) {
		return null;
	}

	public int c() {
		return -1;
	}

	public abstract Object instantiateItem(ViewGroup container, int position);

	public abstract void destroyItem(ViewGroup container, int position, Object page);
}
