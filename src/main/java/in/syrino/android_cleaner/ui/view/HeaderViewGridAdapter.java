/*
 * Wraps a ListAdapter for a grid. Positions are laid out as a block of header cells first,
 * numColumns per header, followed by the wrapped adapter's positions shifted down by the size of
 * that block. Every ListAdapter query first checks whether the position falls in the header block.
 * There, column 0 stands for the header and the other columns are fillers. Changing the column
 * count notifies observers so the grid asks for the counts again.
 */
package in.syrino.android_cleaner.ui.view;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

import java.util.ArrayList;

/**
 * Adapter of a {@link HeaderGridView}. Each header takes one full row: its container in the first
 * cell and invisible fillers in the others. The wrapped adapter's items follow the headers.
 */
public final class HeaderViewGridAdapter implements WrapperListAdapter {
	/**
	 * Observers registered here hear about column changes. They are also registered on the wrapped
	 * adapter, so changes to its items reach them directly.
	 */
	public final DataSetObservable dataSetObservable = new DataSetObservable();
	/**
	 * Kept by reference, not copied, so headers the caller adds to or removes from this list
	 * change the counts at once.
	 */
	private final ArrayList<HeaderViewInfo> headers;
	private final ListAdapter adapter;
	/**
	 * Starts at 1 so the header division and remainder work before the grid sets its column count.
	 */
	private int numColumns = 1;

	public HeaderViewGridAdapter(ArrayList<HeaderViewInfo> headers, ListAdapter adapter) {
		this.headers = headers;
		this.adapter = adapter;
	}

	public void setNumColumns(int numColumns) {
		// Zero or negative counts are ignored, which keeps the division and remainder by
		// numColumns defined. An unchanged count does not notify.
		if (numColumns > 0 && this.numColumns != numColumns) {
			this.numColumns = numColumns;
			dataSetObservable.notifyChanged();
		}
	}

	private int getHeaderCellCount() {
		// For example, 2 headers in 3 columns take 6 cells.
		return headers.size() * numColumns;
	}

	@Override
	public int getCount() {
		// For example, 2 headers in 3 columns plus 10 wrapped items give 16 positions.
		return getHeaderCellCount() + (adapter == null ? 0 : adapter.getCount());
	}

	@Override
	public boolean areAllItemsEnabled() {
		// Any header makes this false, so the list asks isEnabled for each position.
		return headers.isEmpty() && (adapter == null || adapter.areAllItemsEnabled());
	}

	@Override
	public boolean isEnabled(int position) {
		int headerCells = getHeaderCellCount();
		if (position < headerCells) {
			// For example, with 3 columns, position 3 is header 1 and uses its isSelectable, while
			// position 4 is a filler and is disabled.
			return position % numColumns == 0 && headers.get(position / numColumns).isSelectable;
		}
		// With a null adapter the count holds only header cells, so valid positions never reach
		// this line.
		return adapter.isEnabled(position - headerCells);
	}

	@Override
	public Object getItem(int position) {
		int headerCells = getHeaderCellCount();
		if (position < headerCells) {
			// Filler cells have no item and return null.
			return position % numColumns == 0 ? headers.get(position / numColumns).data : null;
		}
		return adapter.getItem(position - headerCells);
	}

	@Override
	public long getItemId(int position) {
		int headerCells = getHeaderCellCount();
		// Headers and fillers all report the id -1.
		return position < headerCells ? -1 : adapter.getItemId(position - headerCells);
	}

	@Override
	public boolean hasStableIds() {
		return adapter != null && adapter.hasStableIds();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int headerCells = getHeaderCellCount();
		if (position >= headerCells) {
			return adapter.getView(position - headerCells, convertView, parent);
		}
		// Integer division gives the header row; for example, position 5 in 3 columns is header 1.
		ViewGroup container = headers.get(position / numColumns).viewContainer;
		if (position % numColumns == 0) {
			// The header's own container is returned every time, and convertView is ignored.
			return container;
		}
		// A new filler is made on every call. It copies the container's current height, which is 0
		// before the container has been laid out.
		View filler = new View(parent.getContext());
		filler.setVisibility(View.INVISIBLE);
		filler.setMinimumHeight(container.getHeight());
		return filler;
	}

	@Override
	public int getItemViewType(int position) {
		int headerCells = getHeaderCellCount();
		// ITEM_VIEW_TYPE_IGNORE keeps header and filler views out of recycling, so they are never
		// passed to the wrapped adapter as convertView.
		return position < headerCells ? AdapterView.ITEM_VIEW_TYPE_IGNORE : adapter.getItemViewType(position - headerCells);
	}

	@Override
	public int getViewTypeCount() {
		// Headers need no view type of their own because they are never recycled.
		return adapter == null ? 1 : adapter.getViewTypeCount();
	}

	@Override
	public boolean isEmpty() {
		// Any header makes the adapter non-empty, even when the wrapped adapter has no items.
		return headers.isEmpty() && (adapter == null || adapter.isEmpty());
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		dataSetObservable.registerObserver(observer);
		if (adapter != null) {
			adapter.registerDataSetObserver(observer);
		}
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		dataSetObservable.unregisterObserver(observer);
		if (adapter != null) {
			adapter.unregisterDataSetObserver(observer);
		}
	}

	@Override
	public ListAdapter getWrappedAdapter() {
		return adapter;
	}
}
