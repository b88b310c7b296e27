/*
 * Relays a checkbox toggle to its AnalyzerRow, which first records the new selection state and
 * then runs its own checked-change handling.
 */
package in.syrino.android_cleaner.ui.items;

import android.widget.CompoundButton;

final class AnalysisCheckListener implements CompoundButton.OnCheckedChangeListener {
    final AnalyzerRow adapter;

    AnalysisCheckListener(AnalyzerRow adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        adapter.setSelected(isChecked);
        adapter.onItemChecked(isChecked);
    }
}
