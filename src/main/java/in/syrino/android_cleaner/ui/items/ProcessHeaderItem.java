/*
 * Header row for the process list that shows a string resource title, taken from its Integer data,
 * next to a process count fixed at construction.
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

public final class ProcessHeaderItem extends ListItem<Integer>
{
	private final int count;

	public ProcessHeaderItem(final Integer headerId, final int count)
	{
		super(headerId);
		this.count = count;
		type = ItemType.HEADER;
	}

	@Override
	public final View createView(final View view, final ViewGroup parent, final Context context)
	{
		// A recycled view is reused as is and only its texts are reset; otherwise the header
		// layout is inflated without attaching it to the parent.
		final View frame =
				view == null ? LayoutInflater.from(context).inflate(R.layout.item_process_header, parent, false) : view;

		((TextView) frame.findViewById(R.id.text)).setText(context.getString(data));
		((TextView) frame.findViewById(R.id.process_count)).setText(Integer.toString(count));
		return frame;
	}
}
