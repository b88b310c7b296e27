/*
 * Builds the list row for one call-log entry: createView inflates or reuses the item_call layout,
 * then fills in the caller label, number, date and time, the selection controls and the call-type
 * icon. The caller text is chosen from the entry's name and number, and the date and time come
 * from the two shared formatters. The selectable flag, fixed at construction, decides whether the
 * checkbox and row click are wired or the checkbox is removed. Views are recycled, so every bind
 * sets each field again instead of relying on what the previous row left behind.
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
import in.syrino.android_cleaner.core.list.ItemType;
import in.syrino.android_cleaner.core.list.ListItem;
import in.syrino.android_cleaner.core.model.CallLogEntry;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Locale;

public final class CallLogRow extends ListItem<CallLogEntry> {
  /**
   * SimpleDateFormat is not thread-safe, so these shared formats must only be used from one
   * thread. The default locale is read once, when the class loads.
   */
  private static final Format DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd",
      Locale.getDefault());
  private static final Format TIME_FORMAT = new SimpleDateFormat("HH:mm:ss",
      Locale.getDefault());
  /**
   * Fixed at construction; when false, the row never gets checkbox or click listeners.
   */
  private final boolean selectable;

  public CallLogRow(final CallLogEntry entry, final boolean selectable) {
    super(entry);
    this.type = ItemType.CALL_LOG;
    this.selectable = selectable;
  }

  @Override
  public final View createView(final View convertView, final ViewGroup parent,
      final Context context) {
    final CallLogEntry entry = this.data;
    // A non-null convertView is reused as is, so it must come from the item_call layout for the
    // findViewById lookups below to succeed.
    final View itemView = (convertView == null) ? LayoutInflater.from(context)
        .inflate(R.layout.item_call, parent, false) : convertView;
    final TextView name = (TextView) itemView.findViewById(R.id.personName);
    final TextView number = (TextView) itemView.findViewById(R.id.phoneNumber);
    final String nameString = entry.getName();
    final String numberString = entry.phoneNumber;

    // If there is neither a name nor a number, the entry is shown as private. INVISIBLE keeps the
    // number's space in the layout.
    if (TextUtils.isEmpty(nameString) && TextUtils.isEmpty(numberString)) {
      name.setText(R.string.private_number);
      number.setVisibility(View.INVISIBLE);
    } else if (TextUtils.isEmpty(nameString)) {
      name.setText(R.string.unknown);
      number.setText(numberString);
      number.setVisibility(View.VISIBLE);
    } else {
      name.setText(nameString);
      number.setText(numberString);
      number.setVisibility(View.VISIBLE);
    }
    ((TextView) itemView.findViewById(R.id.date)).setText(DATE_FORMAT.format(entry.getDate()));
    ((TextView) itemView.findViewById(R.id.time)).setText(TIME_FORMAT.format(entry.getDate()));

    final CheckBox check = (CheckBox) itemView.findViewById(R.id.check);

    if (this.selectable) {
      // The old listener is detached before setChecked so that binding does not count as a user
      // toggle.
      check.setOnCheckedChangeListener(null);
      check.setChecked(this.selected);
      check.setOnCheckedChangeListener(new ItemCheckListener(this));
      // The click listener receives both this row and the checkbox it acts on.
      itemView.setOnClickListener(new ItemClickListener(this, check));
    } else {
      // GONE removes the checkbox from the layout entirely, unlike the INVISIBLE used for a
      // missing number, which keeps its space.
      check.setVisibility(View.GONE);
    }

    final ImageView typeImage = (ImageView) itemView.findViewById(R.id.message_type_image);
    final int imageId;

    // The icon depends only on the call type; the name and number branches above don't affect it.
    switch (entry.type) {
      case RECEIVED_CALL: {
        imageId = R.drawable.ic_incoming_call;
        break;
      }
      case OUTGOING_CALL: {
        imageId = R.drawable.ic_outgoing_call;
        break;
      }
      case MISSED_CALL: {
        imageId = R.drawable.ic_missed_call;
        break;
      }
      // Any other call type gets the question-mark icon.
      default: {
        imageId = R.drawable.ic_question_mark;
      }
    }
    typeImage.setImageResource(imageId);
    return itemView;
  }
}
