/*
 * Copies an APK row's checkbox state into that row's selection each time the box is toggled; the
 * button argument is ignored.
 */
package in.syrino.android_cleaner.ui.items;

import android.widget.CompoundButton;

final class ApkCheckListener implements CompoundButton.OnCheckedChangeListener {
    final ApkFileRow adapter;

    ApkCheckListener(ApkFileRow adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        adapter.setSelected(isChecked);
    }
}
