/*
 * Turns a data object into a ListItem, as GroupedItemList.populateGroup does.
 */
package in.syrino.android_cleaner.core.list;

public interface ItemFactory {

	public ListItem<?> createItem(Object o);
}
