/*
 * Maps a raw data object to its list row by its runtime type, building call log, message or
 * process rows, each with true as the second constructor argument.
 */
package in.syrino.android_cleaner.ui.items;

import in.syrino.android_cleaner.core.model.CallLogEntry;
import in.syrino.android_cleaner.core.model.MessageEntry;
import in.syrino.android_cleaner.core.model.ProcessInfo;
import in.syrino.android_cleaner.core.list.ItemFactory;
import in.syrino.android_cleaner.core.list.ListItem;

public final class DefaultItemFactory implements ItemFactory
{
	@Override
	public final ListItem<?> createItem(final Object data)
	{
		if (data instanceof CallLogEntry)
			return new CallLogRow((CallLogEntry) data, true);
		else if (data instanceof MessageEntry)
			return new MessageRow((MessageEntry) data, true);
		else if (data instanceof ProcessInfo)
			return new ProcessItemRow((ProcessInfo) data, true);

		// Any other type, including null, yields no row.
		return null;
	}
}
