/*
 * Mirrors a checkbox's checked state onto its call log row, so the row's selection always follows
 * the box.
 */
package in.syrino.android_cleaner.ui.items;

import android.widget.CompoundButton;

final class ItemCheckListener implements CompoundButton.OnCheckedChangeListener {
  final CallLogRow item;

  ItemCheckListener(final CallLogRow item) {
    this.item = item;
  }

  @Override
  public final void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
    this.item.setSelected(isChecked);
  }
}
