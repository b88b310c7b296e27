/*
 * Lets a click anywhere on a row's view toggle that row's checkbox.
 */
package in.syrino.android_cleaner.ui.items;

import android.view.View;
import android.widget.CheckBox;

final class ItemClickListener implements View.OnClickListener {
  final CallLogRow item;
  final CheckBox checkBox;

  ItemClickListener(final CallLogRow item, final CheckBox checkBox) {
    this.item = item;
    this.checkBox = checkBox;
  }

  @Override
  public final void onClick(final View view) {
    // Flipping the box itself, rather than the row, means any change listener on the box sees the
    // new state.
    this.checkBox.setChecked(!this.checkBox.isChecked());
  }
}
