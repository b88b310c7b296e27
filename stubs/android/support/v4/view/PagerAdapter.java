package android.support.v4.view;

import android.database.DataSetObservable;
import android.view.ViewGroup;

/**
 * Stand-in for the support library's PagerAdapter: tells its pager of data changes, after which
 * a page whose position is {@link #POSITION_NONE} is rebuilt.
 */
public abstract class PagerAdapter {
	public static final int POSITION_UNCHANGED = -1;
	public static final int POSITION_NONE = -2;
	final DataSetObservable observable = new DataSetObservable();

	public abstract int getCount();

	public CharSequence getPageTitle(int position) {
		return null;
	}

	public int getItemPosition(Object object) {
		return POSITION_UNCHANGED;
	}

	public void notifyDataSetChanged() {
		observable.notifyChanged();
	}

	public abstract Object instantiateItem(ViewGroup container, int position);

	public abstract void destroyItem(ViewGroup container, int position, Object page);
}
