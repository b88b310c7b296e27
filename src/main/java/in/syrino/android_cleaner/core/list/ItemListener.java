package in.syrino.android_cleaner.core.list;

/**
 * Get notifications (via {@code callback}) from every instance object of type {@code ListItem} implementation it
 * is registered with.<br>
 * <br>
 * Here is a list of the available method:
 * <ul>
 * <li>{@link ItemListener#onItemSelectionChanged(ListItem, boolean)} - called when the selection state of a
 * {@code ListItem} instance changes. <i>(See {@link ListItem#setSelected(boolean)})</i>
 * <li>{@link ItemListener#onListChanged()} - called when the list has changed.
 * </ul>
 * <br>
 */
public interface ItemListener {

	/**
	 * ItemList passes this on to its SelectionChangeListener, and GroupedItemList also records the selection
	 * first.
	 */
	public void onItemSelectionChanged(ListItem<?> selectionItem, boolean newState);

	/**
	 * ItemList answers by notifying its DataChangeListener.
	 */
	public void onListChanged();
}
