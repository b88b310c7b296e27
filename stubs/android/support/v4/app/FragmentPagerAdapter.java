package android.support.v4.app;

import android.support.v4.view.PagerAdapter;
import android.view.ViewGroup;

/**
 * Stand-in for the support library's FragmentPagerAdapter: each page is a fragment that the
 * fragment manager adds into the pager.
 */
public abstract class FragmentPagerAdapter extends PagerAdapter {
	private final FragmentManager manager;

	public FragmentPagerAdapter(FragmentManager fragmentManager) {
		manager = fragmentManager;
	}

	public abstract Fragment getItem(int position);

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		final Fragment page = getItem(position);
		page.mId = container.getId();
		manager.add(page);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object page) {
		// The library only detaches the page and keeps its fragment for reuse, but this stub
		// removes and destroys it.
		manager.remove((Fragment) page, false);
	}
}
