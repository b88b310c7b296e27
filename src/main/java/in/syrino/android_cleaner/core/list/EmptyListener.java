package in.syrino.android_cleaner.core.list;

/**
 * Callback notified when the selection state of an item in an {@link ItemList} changes.
 */
public interface EmptyListener {

	/**
	 * ItemList calls this on every selection change of its items, not only when something becomes
	 * empty.
	 */
	public void onEmpty();
}
