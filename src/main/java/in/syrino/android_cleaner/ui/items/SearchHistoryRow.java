/*
 * Shows the query of a SearchResult in the row layout used for custom settings files, with the
 * path line hidden. The row's checkbox is mirrored into the item's selection through setSelected.
 */
package in.syrino.android_cleaner.ui.items;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import in.syrino.android_cleaner.R;
import in.syrino.android_cleaner.core.list.ItemType;
import in.syrino.android_cleaner.core.list.ListItem;
import in.syrino.android_cleaner.core.model.SearchResult;

/**
 * Row for one stored search query, with a checkbox when selectable.
 */
public final class SearchHistoryRow extends ListItem<SearchResult> implements CompoundButton.OnCheckedChangeListener
{
	private final boolean selectable;

	public SearchHistoryRow(final SearchResult data, final boolean selectable)
	{
		super(data);
		this.selectable = selectable;
		type = ItemType.HISTORY_HELPER;
	}

	@Override
	public final View createView(final View view, final ViewGroup parent, final Context context)
	{
		final View frame = view == null
			? LayoutInflater.from(context).inflate(R.layout.item_settings_custom_file, parent, false) : view;

		((TextView) frame.findViewById(R.id.display_name)).setText(data.query);
		// This layout's path line has no use for a query, so it is hidden on every bind, including
		// on recycled views.
		frame.findViewById(R.id.path).setVisibility(View.GONE);
		// The whole container is hidden, not only the checkbox, so rows that cannot be selected
		// also lose the checkbox area.
		frame.findViewById(R.id.checkbox_container).setVisibility(selectable ? View.VISIBLE : View.GONE);
		final CheckBox checkBox = (CheckBox) frame.findViewById(R.id.checkbox);
		// Detached so that setChecked on a recycled view does not change the selection of the item
		// that view showed before.
		checkBox.setOnCheckedChangeListener(null);
		checkBox.setChecked(selected);
		// From here on, only user taps reach setSelected.
		checkBox.setOnCheckedChangeListener(this);
		return frame;
	}

	@Override
	public final void onCheckedChanged(final CompoundButton checkBox, final boolean checked)
	{
		setSelected(checked);
	}
}
