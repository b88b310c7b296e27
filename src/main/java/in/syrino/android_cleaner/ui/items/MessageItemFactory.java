/*
 * Builds message rows only, passing false as the second argument; any other non-null data fails
 * the cast with ClassCastException.
 */
package in.syrino.android_cleaner.ui.items;

import in.syrino.android_cleaner.core.model.MessageEntry;
import in.syrino.android_cleaner.core.list.ItemFactory;
import in.syrino.android_cleaner.core.list.ListItem;

public final class MessageItemFactory implements ItemFactory
{
	@Override
	public final ListItem<?> createItem(final Object data)
	{
		return new MessageRow((MessageEntry) data, false);
	}
}
