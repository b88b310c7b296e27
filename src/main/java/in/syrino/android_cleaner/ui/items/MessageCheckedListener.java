/*
 * Passes each checked change of a message row's checkbox straight to that row's selection, with no
 * other checks.
 */
package in.syrino.android_cleaner.ui.items;

import android.widget.CompoundButton;

final class MessageCheckedListener implements CompoundButton.OnCheckedChangeListener
{
	final MessageRow item;

	MessageCheckedListener(final MessageRow item)
	{
		this.item = item;
	}

	@Override
	public final void onCheckedChanged(final CompoundButton button, final boolean checked)
	{
		item.setSelected(checked);
	}
}
