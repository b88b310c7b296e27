/*
 * Makes a tap anywhere on a message row flip its checkbox, so any change listener on that checkbox
 * then updates the selection.
 */
package in.syrino.android_cleaner.ui.items;

import android.view.View;
import android.widget.CheckBox;

final class MessageClickListener implements View.OnClickListener
{
	final MessageRow item;
	final CheckBox checkBox;

	MessageClickListener(final MessageRow item,
						 final CheckBox checkBox)
	{
		this.item = item;
		this.checkBox = checkBox;
	}

	@Override
	public final void onClick(final View view)
	{
		// Clicking the row toggles the checkbox.
		checkBox.setChecked(!checkBox.isChecked());
	}
}
