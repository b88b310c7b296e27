/*
 * Renders a FileEntry as a row of the item_custom_folder layout. The icon and the size text depend
 * on whether the file is a directory, and a path line shows the parent directory. The swipe lock
 * and the checkbox are wired through the FileEntryRow base. The lock state comes from data.locked
 * and the checked state from the inherited bindCheckBox, which computes selected and not locked,
 * so a locked entry is always shown unchecked.
 */
package in.syrino.android_cleaner.ui.items;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import in.syrino.android_cleaner.R;
import in.syrino.android_cleaner.core.model.FileEntry;
import in.syrino.android_cleaner.core.list.ItemType;
import in.syrino.android_cleaner.core.cleaners.FileUtils;
import in.syrino.android_cleaner.core.SizeFormatter;
import in.syrino.android_cleaner.ui.view.LockableSwipeListViewItem;

import java.io.File;

/**
 * Folder row that also shows the parent path, and labels a plain file's size with the file-size
 * string.
 */
public final class CustomFolderRow extends FileEntryRow
{
	public CustomFolderRow(final FileEntry data)
	{
		super(data);
		type = ItemType.FOLDER;
	}

	@Override
	public final View createView(final View view, final ViewGroup parent, final Context context)
	{
		final FileEntry data = this.data;
		final View frame =
			view == null ? LayoutInflater.from(context).inflate(R.layout.item_custom_folder, parent, false) : view;

		final File file = data.file;
		// isDirectory asks the file system on every bind, so the icon and size line follow the
		// file as it is now rather than a stored flag.
		final boolean directory = file.isDirectory();
		final ImageView icon = (ImageView) frame.findViewById(R.id.file_type_image);
		if (directory)
			icon.setImageResource(R.drawable.ic_folder);
		else
			icon.setImageResource(R.drawable.ic_file);
		((TextView) frame.findViewById(R.id.display_name)).setText(file.getName());
		final TextView size = (TextView) frame.findViewById(R.id.size);
		// Formatted once and used by both branches; for a plain file it is wrapped in the
		// apk_file_size_info string instead of shown bare as in FileEntryRow.
		final String formatted = SizeFormatter.formatSize(data.size);
		if (directory)
		{
			// The level value is passed as the plural quantity and again as the first format
			// argument, followed by the formatted size.
			final int count = data.level;
			size.setText(context.getResources().getQuantityString(
				R.plurals.result_clean_folder, count, count, formatted));
		}
		else
			size.setText(context.getResources().getString(R.string.apk_file_size_info, formatted));

		((TextView) frame.findViewById(R.id.path)).setText(
			context.getString(R.string.apk_file_path_info, FileUtils.parentPath(file)));

		// The layout root must be a LockableSwipeListViewItem or this cast fails, recycled views
		// included.
		final LockableSwipeListViewItem swipeView = (LockableSwipeListViewItem) frame;
		// Registers this row to receive lock changes from this view through the inherited
		// onLockedChanged, which enables or disables the checkbox.
		swipeView.setOnLockedChangedListener(this);
		// data.locked is the lock state and is separate from the item's own selected flag.
		swipeView.setLocked(data.locked);
		bindCheckBox(context, (CheckBox) frame.findViewById(R.id.checkbox), data);
		return frame;
	}
}
