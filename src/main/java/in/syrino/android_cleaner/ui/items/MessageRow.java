/*
 * Builds the list row for one message in the item_message layout: the contact label, date and
 * time, selection controls and a message-type icon. Selection is gated twice. setSelected ignores
 * changes for a locked message, and createView shows a lock icon instead of an active checkbox for
 * one. When the row is selectable, the checkbox listener and row click are rebound on each bind,
 * so a recycled row acts on the message it now shows.
 */
package in.syrino.android_cleaner.ui.items;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import in.syrino.android_cleaner.R;
import in.syrino.android_cleaner.core.model.MessageEntry;
import in.syrino.android_cleaner.core.model.MessageType;
import in.syrino.android_cleaner.core.list.ItemType;
import in.syrino.android_cleaner.core.list.ListItem;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Row for one message. When selectable, it shows either a checkbox or, for a locked message, a
 * lock icon.
 */
public final class MessageRow extends ListItem<MessageEntry>
{
	/**
	 * These shared SimpleDateFormat instances are not thread-safe, so formatting must stay on the
	 * thread that builds views. The locale is fixed when the class loads.
	 */
	private static final Format DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
	private static final Format TIME_FORMAT = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());

	/**
	 * Fixed at construction; when false, the checkbox_container is hidden on every bind.
	 */
	private final boolean selectable;

	public MessageRow(final MessageEntry data, final boolean selectable)
	{
		super(data);
		type = ItemType.MESSAGE;
		this.selectable = selectable;
	}

	@Override
	public final void setSelected(final boolean selected)
	{
		// Locked messages cannot be selected.
		if (!data.locked)
			super.setSelected(selected);
	}

	@Override
	public final View createView(final View view, final ViewGroup parent, final Context context)
	{
		final MessageEntry item = data;
		final View frame =
			view == null ?
			LayoutInflater.from(context).inflate(R.layout.item_message, parent, false) : view;

		final TextView personNameView = (TextView) frame.findViewById(R.id.personName);
		final TextView phoneNumberView = (TextView) frame.findViewById(R.id.phoneNumber);

		final String contactName = item.getName();
		final String phoneNumber = item.phoneNumber;
		// The phone number line is shown only when a contact name exists. With neither a name nor
		// a number, the private-number label is used.
		if (TextUtils.isEmpty(contactName) && TextUtils.isEmpty(phoneNumber))
		{
			personNameView.setText(R.string.private_number);
			// GONE, so a private-number row is one line shorter than a row with a contact name.
			phoneNumberView.setVisibility(View.GONE);
		}
		else if (TextUtils.isEmpty(contactName))
		{
			// Show only phone number.
			personNameView.setText(phoneNumber);
			// The second line is removed rather than left blank, since the number already fills
			// the name line.
			phoneNumberView.setVisibility(View.GONE);
		}
		else
		{
			personNameView.setText(contactName);
			phoneNumberView.setText(phoneNumber);
			phoneNumberView.setVisibility(View.VISIBLE);
		}

		((TextView) frame.findViewById(R.id.date)).setText(DATE_FORMAT.format(item.getDate()));
		((TextView) frame.findViewById(R.id.time)).setText(TIME_FORMAT.format(item.getDate()));

		if (selectable)
		{
			final CheckBox checkBox = (CheckBox) frame.findViewById(R.id.check);
			// The lock icon and the checkbox share a slot: exactly one of them is visible in
			// either branch below.
			final View lock = frame.findViewById(R.id.lock);

			// Detached before the state changes, so a recycled row's old listener cannot alter
			// another message's selection.
			checkBox.setOnCheckedChangeListener(null);

			// Locked: the checkbox is hidden but keeps its last checked state, and the row neither
			// responds to clicks nor is enabled.
			if (item.locked)
			{
				lock.setVisibility(View.VISIBLE);
				checkBox.setVisibility(View.INVISIBLE);
				// Clearing the click listener matters on a recycled row, which may still hold the
				// listener of an unlocked message.
				frame.setOnClickListener(null);
				frame.setEnabled(false);
			}
			else
			{
				lock.setVisibility(View.INVISIBLE);
				checkBox.setVisibility(View.VISIBLE);
				// This shows selected, which setSelected never changes for a locked message.
				checkBox.setChecked(selected);

				// The listener is attached only after setChecked, so restoring the state doesn't
				// reach MessageCheckedListener.
				checkBox.setOnCheckedChangeListener(new MessageCheckedListener(this));

				frame.setEnabled(true);
				// A row click toggles the checkbox, which reaches setSelected through
				// MessageCheckedListener.
				frame.setOnClickListener(new MessageClickListener(this, checkBox));
			}
		}
		else
			frame.findViewById(R.id.checkbox_container).setVisibility(View.GONE);

		final ImageView image = (ImageView) frame.findViewById(R.id.message_type_image);
		// The icon depends only on the message type, not on the lock or selection state set above.
		final MessageType type = item.type;
		final int resourceId;
		switch (type)
		{
			case RECEIVED_MESSAGE:
				resourceId = R.drawable.ic_incoming_message;
				break;

			case SENT_MESSAGE:
				resourceId = R.drawable.ic_outgoing_message;
				break;

			// Any other message type gets the question mark icon.
			default:
				resourceId = R.drawable.ic_question_mark;
				break;
		}
		image.setImageResource(resourceId);

		return frame;
	}
}
