/*
 * Binds a ProcessInfo to a new or recycled item_folder row and keeps three things in step: the
 * row's checkbox, the item's selection and the row's swipe lock. createView fills the icon, name
 * and size, then connects the checkbox and lock listeners to this item. A tap on the checkbox goes
 * to setSelected. A lock change disables the checkbox and clears it, and clearing it deselects the
 * item through onCheckedChanged.
 */
package in.syrino.android_cleaner.ui.items;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import in.syrino.android_cleaner.R;
import in.syrino.android_cleaner.core.SizeFormatter;
import in.syrino.android_cleaner.core.list.AppIconItem;
import in.syrino.android_cleaner.core.list.ItemType;
import in.syrino.android_cleaner.core.model.ProcessInfo;
import in.syrino.android_cleaner.ui.view.LockStateListener;
import in.syrino.android_cleaner.ui.view.LockableSwipeListViewItem;

/**
 * Row for a running process: icon, name and size. A selectable row has a checkbox and can be
 * swiped to lock; ProcessInfo.locked is the lock state.
 */
public final class ProcessItemRow extends AppIconItem<ProcessInfo>
	implements LockStateListener, CompoundButton.OnCheckedChangeListener
{
	/**
	 * Set once at construction. When false the checkbox is GONE, but the lock state is still bound
	 * to the row.
	 */
	private final boolean selectable;

	public ProcessItemRow(final ProcessInfo data, final boolean selectable)
	{
		super(data);
		this.selectable = selectable;
		type = ItemType.PROCESS;
	}

	@Override
	public final View createView(final View view, final ViewGroup parent, final Context context)
	{
		final ProcessInfo data = this.data;
		// The cast to LockableSwipeListViewItem below requires that the root of item_folder, and
		// any recycled view passed in, is of that type.
		final View frame =
			view == null ? LayoutInflater.from(context).inflate(R.layout.item_folder, parent, false) : view;

		loadAppIcon(context, (ImageView) frame.findViewById(R.id.file_type_image), data.appInfo);
		((TextView) frame.findViewById(R.id.display_name)).setText(data.displayName);
		((TextView) frame.findViewById(R.id.size)).setText(SizeFormatter.formatSize(data.size));

		final CheckBox checkBox = (CheckBox) frame.findViewById(R.id.checkbox);
		// A recycled view still carries the listener of the item it showed before. Clearing it
		// here stops the setChecked below from changing that other item's selection.
		checkBox.setOnCheckedChangeListener(null);
		checkBox.setVisibility(selectable ? View.VISIBLE : View.GONE);
		final LockableSwipeListViewItem swipeView = (LockableSwipeListViewItem) frame;
		// Registered before setLocked, so lock callbacks from this row view reach this item and
		// not the previous one.
		swipeView.setOnLockedChangedListener(this);
		swipeView.setLocked(data.locked);
		// A locked process always shows unchecked, whatever selected holds. Because the listener
		// is detached at this point, the item's selected flag is not changed here.
		checkBox.setChecked(selected && !data.locked);
		// Attached only after the state is set, so only later changes reach setSelected.
		checkBox.setOnCheckedChangeListener(this);
		return frame;
	}

	@Override
	public final void onCheckedChanged(final CompoundButton checkBox, final boolean checked)
	{
		// Also runs when onLockedChanged clears the box while this listener is attached, which
		// deselects the item.
		setSelected(checked);
	}

	/**
	 * Like FileEntryRow, locking disables and unchecks the checkbox.
	 */
	@Override
	public final void onLockedChanged(final LockableSwipeListViewItem view, final boolean locked)
	{
		// Looks the checkbox up in the row view that reports the change instead of keeping a
		// reference, so it always acts on the view that raised the event.
		final CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkbox);
		checkBox.setEnabled(!locked);
		// Unlocking only enables the box again; it stays unchecked until the user checks it.
		if (locked)
			checkBox.setChecked(false);
	}
}
