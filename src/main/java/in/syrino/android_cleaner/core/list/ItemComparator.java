/*
 * Lets ItemList.sortItems order ListItems with a comparator written for their payloads, by passing
 * each item's data to the wrapped comparator.
 */
package in.syrino.android_cleaner.core.list;

import java.util.Comparator;

final class ItemComparator implements Comparator {

	private final Comparator comparator;

	@SuppressWarnings("unchecked")
	@Override
	public final int compare(final Object first, final Object second) {
		final ListItem firstItem = (ListItem) first;
		final ListItem secondItem = (ListItem) second;
		return this.comparator.compare(firstItem.data, secondItem.data);
	}

	public ItemComparator(final Comparator comparator) {
		this.comparator = comparator;
	}
}
