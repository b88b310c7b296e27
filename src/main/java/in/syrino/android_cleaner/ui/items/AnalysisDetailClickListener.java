/*
 * Opens the results screen for a row's analyzer by passing that analyzer's category to the row's
 * callback when clicked.
 */
package in.syrino.android_cleaner.ui.items;

import android.view.View;

import in.syrino.android_cleaner.analysis.analyzers.Analyzer;

final class AnalysisDetailClickListener implements View.OnClickListener {
    final AnalyzerRow adapter;

    AnalysisDetailClickListener(AnalyzerRow adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        // The analyzer is read from the row at click time, not when the listener is built.
        Analyzer data = adapter.data;
        adapter.callback.openResultsActivity(data.getCategory());
    }
}
