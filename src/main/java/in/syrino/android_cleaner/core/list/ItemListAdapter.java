package in.syrino.android_cleaner.core.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * The {@code ItemListAdapter} does nothing more than connecting a {@code ItemList} implementation with the underlying
 * {@code ListView} of the UI by the means of {@code Adapters}.<br>
 */
public final class ItemListAdapter extends BaseAdapter implements DataChangeListener, SelectionChangeListener {

	private final Context context;
	private ItemList list;
	public SelectionChangeListener listener;

	public ItemListAdapter(final Context context, final ItemList list) {
		super();
		this.context = context;
		this.list = list;
		// Overwrites any listeners set before, so a list reports to only one adapter at a time.
		list.dataListener = this;
		list.selectionChangeListener = this;
		// Triggers notifyDataSetChanged on this adapter straight away.
		list.notifyChanged();
	}

	/**
	 * Return the type code of the item at the given position.
	 * 
	 * @see android.widget.Adapter#getItemViewType(int)
	 */
	@Override
	public final int getItemViewType(final int position) {
		// The type code doubles as the view type, so createView only gets convertView objects from
		// items of the same type.
		return this.list.getItemAt(position).type.code;
	}

	@Override
	public final int getViewTypeCount() {
		return ItemList.countItemTypes();
	}

	@Override
	public final int getCount() {
		return this.list.getCount();
	}

	@Override
	public final Object getItem(final int position) {
		return this.list.getItemAt(position);
	}

	@Override
	public final long getItemId(final int position) {
		// the ListItem objects do not specify an own id, the position is used instead
		return position;
	}

	@Override
	public final View getView(final int position, final View convertView, final ViewGroup parent) {
		return this.list.getItemAt(position).createView(convertView, parent, this.context);
	}

	@Override
	public final void onDataChanged() {
		notifyDataSetChanged();
	}

	@Override
	public final void onSelectionChanged() {
		// Selection changes in the list arrive here and are dropped when no listener is set.
		if(this.listener != null){
			this.listener.onSelectionChanged();
		}
	}
}
