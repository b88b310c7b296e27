package in.syrino.android_cleaner.core.list;

/**
 * Notifies a UI screen that the data of an {@link ItemList} has changed and needs a repaint.<br>
 */
public interface DataChangeListener {

	/**
	 * ItemList.notifyChanged calls this, and clearItems does so while holding the list's lock.
	 */
	public void onDataChanged();

}
