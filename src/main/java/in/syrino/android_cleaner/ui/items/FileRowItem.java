/*
 * Builds a non-interactive row in the item_custom_folder layout for a FileEntry. It shows an icon
 * chosen from the entry's directory flag, the name, the formatted size with no item count, and the
 * parent path. The checkbox is hidden, and there is no lock or click wiring.
 */
package in.syrino.android_cleaner.ui.items;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import in.syrino.android_cleaner.R;
import in.syrino.android_cleaner.core.SizeFormatter;
import in.syrino.android_cleaner.core.cleaners.FileUtils;
import in.syrino.android_cleaner.core.list.ItemType;
import in.syrino.android_cleaner.core.list.ListItem;
import in.syrino.android_cleaner.core.model.FileEntry;

/**
 * Read-only row of a results list: file or folder icon, name, size and parent path.
 */
public final class FileRowItem extends ListItem<FileEntry>
{
	public FileRowItem(final FileEntry data)
	{
		super(data);
		// The type is FILE even when data.directory is true; only the icon reflects the directory
		// flag.
		type = ItemType.FILE;
	}

	@Override
	public final View createView(final View view, final ViewGroup parent, final Context context)
	{
		final View frame =
			view == null ? LayoutInflater.from(context).inflate(R.layout.item_custom_folder, parent, false) : view;

		((ImageView) frame.findViewById(R.id.file_type_image)).setImageResource(
			data.directory ? R.drawable.ic_folder : R.drawable.ic_file);
		((TextView) frame.findViewById(R.id.display_name)).setText(data.file.getName());
		((TextView) frame.findViewById(R.id.size)).setText(SizeFormatter.formatSize(data.size));
		((TextView) frame.findViewById(R.id.path)).setText(
			context.getString(R.string.apk_file_path_info, FileUtils.parentPath(data.file)));
		// The layout is shared with CustomFolderRow, so its checkbox is removed on every bind, and
		// GONE also frees the space it takes.
		frame.findViewById(R.id.checkbox).setVisibility(View.GONE);
		return frame;
	}
}
