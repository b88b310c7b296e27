/*
 * Wraps the given adapter in a HeaderViewGridAdapter when header views are registered in
 * headerViewInfos before setAdapter. The grid then keeps that adapter's column count in step with
 * its own after inflation and on every measure. Child clipping is switched off in every
 * constructor, and later setClipChildren calls are ignored.
 */
package in.syrino.android_cleaner.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;

/**
 * A {@link GridView} that wraps its adapter in a
 * {@link HeaderViewGridAdapter} when header views are present.
 */
public class HeaderGridView extends GridView {
	/**
	 * Must be filled before setAdapter; entries added later don't rewrap an adapter that is
	 * already set.
	 */
	public final ArrayList<HeaderViewInfo> headerViewInfos = new ArrayList<>();

	public HeaderGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// super is called directly because this class's own setClipChildren does nothing.
		super.setClipChildren(false);
	}

	public HeaderGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		super.setClipChildren(false);
	}

	public HeaderGridView(Context context) {
		super(context);
		super.setClipChildren(false);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		ListAdapter adapter = getAdapter();
		if ((adapter != null) && (adapter instanceof HeaderViewGridAdapter)) {
			((HeaderViewGridAdapter) adapter).setNumColumns(getNumColumns());
		}
	}

	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		// Runs after super.onMeasure so getNumColumns reflects the column count just computed.
		super.onMeasure(widthSpec, heightSpec);

		ListAdapter adapter = getAdapter();
		if ((adapter != null) && (adapter instanceof HeaderViewGridAdapter)) {
			((HeaderViewGridAdapter) adapter).setNumColumns(getNumColumns());
		}
	}

	@Override
	public void setClipChildren (boolean clipChildren) {
		// Ignored, clipping stays disabled
	}

	public int getHeaderViewCount() {
		return headerViewInfos.size();
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (headerViewInfos.size() > 0) {
			HeaderViewGridAdapter headerAdapter = new HeaderViewGridAdapter(headerViewInfos, adapter);
			int numColumns = getNumColumns();
			// Values of 1 or less, such as AUTO_FIT before the first measure, are left for
			// onMeasure to push.
			if (numColumns > 1) {
				headerAdapter.setNumColumns(numColumns);
			}
			super.setAdapter(headerAdapter);
		} else {
			super.setAdapter(adapter);
		}
	}
}
