/*
 * Forwards a file row's checkbox state to the row, first showing a long toast when a directory
 * with a positive index is checked.
 */
package in.syrino.android_cleaner.ui.items;

import android.content.Context;
import android.widget.CompoundButton;
import android.widget.Toast;

import in.syrino.android_cleaner.R;
import in.syrino.android_cleaner.core.model.FileEntry;

final class FolderCheckedListener implements CompoundButton.OnCheckedChangeListener
{
	final FileEntryRow adapter;
	final FileEntry item;
	final Context context;

	FolderCheckedListener(final FileEntryRow adapter,
						  final FileEntry item,
						  final Context context)
	{
		this.adapter = adapter;
		this.item = item;
		this.context = context;
	}

	@Override
	public final void onCheckedChanged(final CompoundButton checkBox, final boolean checked)
	{
		final int excluded = item.index;
		// For example, checking a directory whose index is 3 shows the plural message for 3;
		// unchecking, a plain file, or an index of 0 shows nothing.
		final boolean warnLockedChildren = checked && item.directory && excluded > 0;
		if (warnLockedChildren)
		{
			final String message = context.getResources().getQuantityString(
				R.plurals.folder_contains_locked_items, excluded, excluded);
			Toast.makeText(context, message, Toast.LENGTH_LONG).show();
		}

		adapter.setSelected(checked);
	}
}
