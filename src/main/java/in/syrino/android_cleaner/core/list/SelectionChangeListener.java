package in.syrino.android_cleaner.core.list;

/**
 * Callback notified when the selection state of an item in an {@link ItemList} changes.
 */
public interface SelectionChangeListener {

	/**
	 * ItemList calls this on every selection change of its items.
	 */
	public void onSelectionChanged();
}
