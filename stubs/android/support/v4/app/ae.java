package android.support.v4.app;

import android.support.v4.view.PagerAdapter;
import android.view.ViewGroup;

/**
 * Stand-in for the support library's FragmentPagerAdapter (shrunk name ae): each page is a
 * fragment that the fragment manager adds into the pager. The readable methods call the
 * obfuscated ones.
 */
public abstract class ae extends PagerAdapter {
	private final y manager;

	public ae(FragmentManager fragmentManager) {
		manager = (y) fragmentManager;
	}

	public Fragment getItem(int position) {
		return a(position);
	}

	public Fragment a(int position) {
		return null;
	}

	@Override
	public int getCount() {
		return b();
	}

	public int b() {
		return 0;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return b(position);
	}

	public CharSequence b(int position) {
		return null;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		final Fragment page = getItem(position);
		page.mId = container.getId();
		manager.add(page);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object page) {
		manager.remove((Fragment) page, false);
	}
}
