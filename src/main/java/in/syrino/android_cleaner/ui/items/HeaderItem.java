/*
 * Section header row: the string resource id given at construction is resolved against the binding
 * context and shown in the item_process_header layout.
 */
package in.syrino.android_cleaner.ui.items;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import in.syrino.android_cleaner.R;
import in.syrino.android_cleaner.core.list.ItemType;
import in.syrino.android_cleaner.core.list.ListItem;
import in.syrino.android_cleaner.ui.fragment.AnalysisFragment;

/**
 * Text-only section header whose data is a string resource id.
 */
public final class HeaderItem extends ListItem<Integer>
{
	public HeaderItem(final AnalysisFragment owner, final int titleRes)
	{
		super(titleRes);
		type = ItemType.HEADER;
	}

	@Override
	public final View createView(final View view, final ViewGroup parent, final Context context)
	{
		final View frame =
			view == null ? LayoutInflater.from(context).inflate(R.layout.item_process_header, parent, false) : view;

		((TextView) frame.findViewById(R.id.text)).setText(context.getString(data));
		// The layout also carries a process count view, which is hidden on every bind because this
		// row has no count to show.
		frame.findViewById(R.id.process_count).setVisibility(View.GONE);
		return frame;
	}
}
