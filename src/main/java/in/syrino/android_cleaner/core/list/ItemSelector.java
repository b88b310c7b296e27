/*
 * ItemList.updateSelection sets each item's selected state to this result.
 */
package in.syrino.android_cleaner.core.list;

public interface ItemSelector<T> {

	public boolean select(ListItem<T> item);
}
