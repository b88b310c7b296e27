/*
 * Renders a FileEntry as a row of the item_empty_folder layout: the folder icon, the name and the
 * entry's absolute path, with no size line and no file-system check for whether the entry is a
 * directory. Lock and checkbox handling are inherited from FileEntryRow, and the lock is applied
 * from data.locked before bindCheckBox sets the checked state.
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
import in.syrino.android_cleaner.ui.view.LockStateListener;
import in.syrino.android_cleaner.ui.view.LockableSwipeListViewItem;

import java.io.File;

/**
 * Folder row that always shows the folder icon and the absolute path, with no size line.
 */
public final class EmptyFolderRow extends FileEntryRow implements LockStateListener
{
	public EmptyFolderRow(final FileEntry data)
	{
		super(data);
		type = ItemType.FOLDER;
	}

	@Override
	public final View createView(final View view, final ViewGroup parent, final Context context)
	{
		final FileEntry data = this.data;
		final View frame =
			view == null ? LayoutInflater.from(context).inflate(R.layout.item_empty_folder, parent, false) : view;

		// Unlike the other folder rows, the path line holds the full absolute path of the entry
		// itself, not its parent.
		final File file = data.file;
		((ImageView) frame.findViewById(R.id.file_type_image)).setImageResource(R.drawable.ic_folder);
		((TextView) frame.findViewById(R.id.display_name)).setText(file.getName());
		((TextView) frame.findViewById(R.id.path)).setText(
			context.getString(R.string.apk_file_path_info, file.getAbsolutePath()));

		// The layout root must be a LockableSwipeListViewItem; the lock follows data.locked, and
		// lock changes come back to this adapter.
		final LockableSwipeListViewItem swipeView = (LockableSwipeListViewItem) frame;
		swipeView.setOnLockedChangedListener(this);
		swipeView.setLocked(data.locked);
		// The checked state is derived as selected and not locked, so a locked folder is always
		// shown unchecked.
		bindCheckBox(context, (CheckBox) frame.findViewById(R.id.checkbox), data);
		return frame;
	}
}
