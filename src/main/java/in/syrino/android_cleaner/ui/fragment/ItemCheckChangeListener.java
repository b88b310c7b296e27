/*
 * Checkbox listener bound to one adapter position; each toggle goes to setItemChecked, which
 * changes the count and informs the selection listener only when the state really changes.
 */
package in.syrino.android_cleaner.ui.fragment;

import android.widget.CompoundButton;

final class ItemCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    final SelectableFileAdapter adapter;
    final int position;

    ItemCheckChangeListener(SelectableFileAdapter adapter, int position) {
        super();
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        adapter.setItemChecked(position, isChecked);
    }
}
