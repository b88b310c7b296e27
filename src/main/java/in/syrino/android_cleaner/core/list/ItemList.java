package in.syrino.android_cleaner.core.list;

import android.util.SparseIntArray;

import in.syrino.android_cleaner.core.model.Filter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * Holds the displayed items plus per-type counts. Mutators lock on items. clearItems notifies
 * while still holding the lock, while the other mutators notify after releasing it.
 */
public class ItemList implements ItemListener, Iterable<ListItem<?>> {

	/**
	 * List of all the item object used by the UI.<br>
	 * <br>
	 * <i><b>WARNING</b>: unsynchronized operations of adding / removal of elements or use of the iterator
	 * could cause unexpected behaviour!</i>
	 */
	protected final List<ListItem<?>> items = new ArrayList<ListItem<?>>();
	/**
	 * Maps a type code to the number of items of that type. removeItem deletes a key when its
	 * count reaches zero instead of storing 0.
	 */
	private final SparseIntArray typeCounts = new SparseIntArray();

	/**
	 * ItemListAdapter sets this. While it is null, change notifications are dropped.
	 */
	DataChangeListener dataListener;
	SelectionChangeListener selectionChangeListener;

	public ItemList(){
	}

	/**
	 * Clear the entries of the list so that it can be reused.<br>
	 * <i>The list remains registered on all listeners listed to its changes!</i>
	 */
	public final void clearItems(){
		synchronized (this.items) {
			this.items.clear();
			this.typeCounts.clear();
			notifyChanged();
		}
	}

	/**
	 * Internally used to calculate the number of current items of type {@code typeCode} in the list.
	 *
	 * @param typeCode
	 *        - code of the item type of which the current number is to be incremented
	 */
	private void incrementTypeCount(final int typeCode) {
		// The first HEADER item stores 1 under code 1, and a second one raises it to 2.
		if(this.typeCounts.indexOfKey(typeCode) < 0){
			this.typeCounts.put(typeCode, 1);
		} else {
			final int currentTypeCount = this.typeCounts.get(typeCode);
			this.typeCounts.put(typeCode, currentTypeCount + 1);
		}
	}

	/**
	 * Appends an {@code ListItem} object to the collection.
	 * <b>Do not use a {@code null} reference as input!</b>
	 *
	 * @param item
	 * @see List#add(Object)
	 */
	public final void addItem(final ListItem<?> item) {
		synchronized (this.items) {
			// No notification is sent here, so bulk adds can end with one notifyChanged, as
			// populateGroup does.
			this.items.add(item);
			// Makes the item report its selection changes to this list.
			item.owner = this;
			incrementTypeCount(item.type.code);
		}
	}

	/**
	 * Prepends an {@code ListItem} object to the first position in the collection.
	 * <b>Do not use a {@code null} reference as input!</b>
	 *
	 * @param item
	 *            {@link ListItem} instance object that is inserted at the first position.
	 * @see List#add(int, Object)
	 */
	public final void addFirstItem(final ListItem<?> item) {
		synchronized (this.items) {
			this.items.add(0, item);
			item.owner = this;
			incrementTypeCount(item.type.code);
		}
	}

	/**
	 * Remove the {@code ListItem} from the list.<br>
	 * <b>Do not use a {@code null} reference as item input!</b>
	 * <i><b>Warning: </b>beware of performance!</i>
	 *
	 * @param item
	 *        - Reference of the {@code ListItem} object to be removed.
	 */
	public final void removeItem(final ListItem<?> item){
		synchronized (this.items) {
			for(int i = 0; i < this.items.size(); i++){
				// Matches by identity, not equals.
				if(item == this.items.get(i)){
					final int typeCode = item.type.code;
					// Decrements under the item's current type code, so that code must be the one
					// it had when added.
					final int currentTypeCount = this.typeCounts.get(typeCode);
					if(currentTypeCount == 1) {
						this.typeCounts.delete(typeCode);
					} else {
						this.typeCounts.put(typeCode, currentTypeCount - 1);
					}
					this.items.remove(i);
				}
			}
		}
		notifyChanged();
	}

	/**
	 * Searches through the {@code items} list for a {@code ListItem} that contains the input {@code data} reference.
	 * {@code null} search key matches the first occurrence of a {@code null} referenced {@code ListItem}!
	 *
	 * @param data
	 *            - Java type-safe data payload object that is contained inside the requested {@link ListItem} instance.
	 * @return on success returns the reference to the first {@code ListItem} that matches the search criteria, otherwise
	 *         return {@code null}.
	 * @param <T>
	 *        - the generic parameters controlling the run time type of the {@link ListItem} returned
	 *        and used as input.
	 */
	@SuppressWarnings("unchecked")
	public final <T> ListItem<?> findItemByData(final T data){
		synchronized (this.items) {
			for(final ListItem<?> item : this.items){
				// Identity comparison, so an equal but distinct payload does not match.
				if(((ListItem<T>)item).data == data) return item;
			}
		}
		return null;
	}

	public final ListItem<?> getItemAt(final int index){
		synchronized (this.items) {
			// Throws IndexOutOfBoundsException for positions outside 0 to getCount() - 1.
			return this.items.get(index);
		}
	}

	/**
	 * The number of {@code ListItem} objects contained in the {@code items} list.<br>
	 *
	 * @return The size of the list.
	 */
	public final int getCount(){
		// Reads the size without taking the lock.
		return this.items.size();
	}

	/**
	 * Returns an iterator over the {@link ListItem} objects of this list.<br>
	 * <br>
	 * It is not synchronized in any way and the normal collection
	 * {@link java.util.ConcurrentModificationException} policy applies when the list is modified concurrently.<br>
	 *
	 * @return an iterator over the elements in this list in proper sequence.
	 */
	@Override
	public Iterator<ListItem<?>> iterator(){
		// Removing through this iterator skips the type counts and sends no notification.
		return this.items.iterator();
	}

	/**
	 * Notify the registered {@code DataChangeListener} to reload data when this method is called.<br>
	 */
	public final void notifyChanged() {
		if (this.dataListener != null) {
			this.dataListener.onDataChanged();
		}
	}

	/**
	 * Returns the selected {@code ListItem} objects.<br>
	 *
	 * @return New created list of the selected items.
	 */
	public final List<ListItem<?>> getSelectedItems(){
		// The copy is filled under the lock, so the caller may change it freely.
		final List<ListItem<?>> selectedItems = new ArrayList<ListItem<?>>();
		synchronized (this.items) {
			for (ListItem<?> listItem : this.items) {
				if (listItem.selected) {
					selectedItems.add(listItem);
				}
			}
		}
		return selectedItems;
	}

	public final void setAllSelected(final boolean select){
		synchronized (this.items) {
			for(final ListItem<?> item : this.items){
				// Each item calls back into its owner, so selectionChangeListener fires once per item, and
				// then one notifyChanged follows.
				item.setSelected(select);
			}
		}
		notifyChanged();
	}

	/**
	 * Marks filtered items as selected, or as unselected when {@code select} is false.<br>
	 * Filtering is done upon objects of the runtime type specified with the generic argument of this method.<br>
	 * Please supply a {@link Filter} instance object that is this type.<br>
	 *
	 * @param filter
	 *            {@link Filter} object that specifies the generic type {@code T} constraint and declares the matching
	 *            method implementation.
	 * @param <T>
	 *            class type the specified {@code filter} should compare against.
	 * @param select
	 *            the state the filtered items get.
	 */
	public final <T> void selectMatching(final Filter<T> filter, final boolean select){
		synchronized (this.items) {
			for(final ListItem<?> item : this.items){
				// A payload of a type the filter cannot take makes this call throw
				// ClassCastException.
				if(filter.matches((T) item.data)){
					item.setSelected(select);
				}
			}
		}
		notifyChanged();
	}

	@Override
	public void onItemSelectionChanged(final ListItem<?> item, final boolean newState){
		// Every selection change, in either direction, is passed on as onSelectionChanged.
		if (this.selectionChangeListener != null) {
			this.selectionChangeListener.onSelectionChanged();
		}
	}

	@Override
	public final void onListChanged(){
		notifyChanged();
	}

	/**
	 * Return the number of different {@link ListItem} types.<br>
	 *
	 * @return The number of registered item types.
	 */
	public static int countItemTypes(){
		return ItemType.count();
	}

	public final void sortItems(final Comparator cmp){
		// The given comparator sees the payloads, not the ListItems.
		final ItemComparator itemComparator = new ItemComparator(cmp);
		synchronized (this.items) {
			Collections.sort(this.items, itemComparator);
		}
		notifyChanged();
	}

	@SuppressWarnings("unchecked")
	public <C> List<C> getSelectedData(){
		final List<C> dataArray = new ArrayList<C>();
		synchronized (this.items) {
			for (ListItem<?> listItem : this.items) {
				if (listItem.selected) {
					// A wrong C only shows up as a ClassCastException when the caller reads an
					// element.
					dataArray.add((C) listItem.data);
				}
			}
		}
		return dataArray;
	}

	@SuppressWarnings("unchecked")
	public final <C> List<C> getUnselectedData(){
		final List<C> dataArray = new ArrayList<C>();
		synchronized (this.items) {
			for (final ListItem<?> listItem : this.items) {
				if (!listItem.selected) {
					dataArray.add((C) listItem.data);
				}
			}
		}
		return dataArray;
	}

	public void removeAll(final List<?> toRemove) {
		synchronized (this.items) {
			for(Iterator<ListItem<?>> it = this.items.iterator(); it.hasNext();) {
				// Payloads are matched with equals through contains, unlike findItemByData.
				final ListItem<?> item = it.next();
				if(toRemove.contains(item.data)){
					it.remove();
					this.typeCounts.put(item.type.code, this.typeCounts.get(item.type.code) - 1);
				}
			}
		}
		notifyChanged();
	}

	public final void updateSelection(final ItemSelector selector){
		synchronized (this.items) {
			for(final ListItem<?> item : this.items){
				// Every item gets setSelected, even when its state does not change, so owners hear
				// about all of them.
				item.setSelected(selector.select(item));
			}
		}
		notifyChanged();
	}

}
