package android.support.v4.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the support library's ViewPager: shows its adapter's pages one at a time, without
 * swiping.
 */
public class ViewPager extends FrameLayout {
	public static final int SCROLL_STATE_IDLE = 0;
	private PagerAdapter adapter;
	private OnPageChangeListener listener;
	private int current;
	private Object page;
	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			if (adapter.getItemPosition(page) == PagerAdapter.POSITION_NONE) show(current);
		}
	};

	public ViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdapter(PagerAdapter adapter) {
		this.adapter = adapter;
		adapter.observable.registerObserver(observer);
		show(0);
	}

	public PagerAdapter getAdapter() {
		return adapter;
	}

	public int getCurrentItem() {
		return current;
	}

	/**
	 * The support library clamps the item to the adapter's range; here an item past the last page
	 * shows no page but is still reported as selected, and no scroll callbacks are ever made.
	 */
	public void setCurrentItem(int item) {
		if (item != current) {
			show(item);
			if (listener != null) listener.onPageSelected(item);
		}
	}

	public void setOnPageChangeListener(OnPageChangeListener listener) {
		this.listener = listener;
	}

	private void show(int position) {
		if (page != null) adapter.destroyItem(this, current, page);
		current = position;
		page = position < adapter.getCount() ? adapter.instantiateItem(this, position) : null;
	}

	/** Stand-in for ViewPager.OnPageChangeListener. */
	public interface OnPageChangeListener {
		void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

		void onPageSelected(int position);

		void onPageScrollStateChanged(int state);
	}
}
