/*
 * Forwards every click on an analyzer row to that row's onRowClicked, whichever view received it.
 */
package in.syrino.android_cleaner.ui.items;

import android.view.View;

final class AnalysisRowClickListener implements View.OnClickListener {
    final AnalyzerRow adapter;

    AnalysisRowClickListener(AnalyzerRow adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        adapter.onRowClicked();
    }
}
