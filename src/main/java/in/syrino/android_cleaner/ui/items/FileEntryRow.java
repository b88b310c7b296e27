/*
 * Base row for FileEntry items in the item_folder layout: createView fills in the icon, name and
 * size, then ties a swipe-to-lock view to a selection checkbox. Subclasses reuse bindCheckBox and
 * onLockedChanged. As a result, the checkbox in every one of them is rebound with a fresh
 * FolderCheckedListener, and is disabled and unchecked while the entry is locked. The lock state
 * lives in data.locked and the selection in the inherited selected flag; the two meet only in
 * bindCheckBox and onLockedChanged.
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
import in.syrino.android_cleaner.core.list.AppIconItem;
import in.syrino.android_cleaner.core.list.ItemType;
import in.syrino.android_cleaner.core.SizeFormatter;
import in.syrino.android_cleaner.ui.view.LockStateListener;
import in.syrino.android_cleaner.ui.view.LockableSwipeListViewItem;

import java.io.File;

/**
 * Row for a FileEntry with swipe-to-lock and a selection checkbox. Subclasses change the layout
 * but reuse bindCheckBox and the lock handling.
 */
public class FileEntryRow extends AppIconItem<FileEntry> implements LockStateListener
{
	public FileEntryRow(final FileEntry data)
	{
		super(data);
		// FOLDER is used for plain files too; the row type doesn't depend on isDirectory.
		type = ItemType.FOLDER;
	}

	@Override
	public View createView(final View view,
						   final ViewGroup parent,
						   final Context context)
	{
		final FileEntry data = this.data;
		final View frame =
			view == null ? LayoutInflater.from(context).inflate(R.layout.item_folder, parent, false) : view;

		final File file = data.file;
		// Whether the entry is a directory decides the icon and whether the size line includes the
		// item count.
		final boolean directory = file.isDirectory();
		final ImageView icon = (ImageView) frame.findViewById(R.id.file_type_image);
		if (directory)
			icon.setImageResource(R.drawable.ic_folder);
		else
			icon.setImageResource(R.drawable.ic_file);
		((TextView) frame.findViewById(R.id.display_name)).setText(file.getName());
		// For a plain file the size line is the formatted size alone, with no count.
		final TextView size = (TextView) frame.findViewById(R.id.size);
		final String formatted = SizeFormatter.formatSize(data.size);
		if (directory)
		{
			// data.level serves as the count. For example, a level of 3 selects the plural form
			// for 3, and that string is formatted with 3 and the size text.
			final int count = data.level;
			size.setText(context.getResources().getQuantityString(
				R.plurals.result_clean_folder, count, count, formatted));
		}
		else
			size.setText(formatted);

		final LockableSwipeListViewItem swipeView = (LockableSwipeListViewItem) frame;
		swipeView.setOnLockedChangedListener(this);
		// The checkbox is bound first, so the lock unchecks it for this entry, not the one the
		// recycled view showed before.
		bindCheckBox(context, (CheckBox) frame.findViewById(R.id.checkbox), data);
		swipeView.setLocked(data.locked);
		return frame;
	}

	/**
	 * Binds and initializes the checkbox.
	 * @param context A non-null Context object.
	 * @param checkBox A non-null CheckBox object.
	 * @param data A non-null FileEntry object.
	 */
	protected final void bindCheckBox(final Context context,
									  final CheckBox checkBox,
									  final FileEntry data)
	{
		// Locked entries are never shown as checked.
		final boolean checked = selected && !data.locked;

		// Detaching first keeps a recycled view's previous listener from firing and changing
		// another item's selection.
		checkBox.setOnCheckedChangeListener(null);
		checkBox.setChecked(checked);

		// A new listener on each bind ties the checkbox to this adapter and this entry.
		checkBox.setOnCheckedChangeListener(
			new FolderCheckedListener(this, data, context));
	}

	/**
	 * Locking disables the checkbox and unchecks it. The uncheck fires the bound listener, which
	 * deselects the item.
	 */
	@Override
	public final void onLockedChanged(final LockableSwipeListViewItem view, final boolean locked)
	{
		final CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkbox);
		// Enabling follows the lock in both directions, but unlocking doesn't check the box again,
		// so the selection stays cleared until the user checks it.
		checkBox.setEnabled(!locked);
		if (locked)
			checkBox.setChecked(false);
	}
}
