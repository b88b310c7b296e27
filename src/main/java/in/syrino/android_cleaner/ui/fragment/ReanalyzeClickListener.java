/*
 * Turns one control into either start or cancel for an analysis. The fragment's state is read on
 * every click: starting goes through the static AnalysisFragment.reanalyze with the stored
 * context, and cancelling goes through the fragment's resultsHandler.
 */
package in.syrino.android_cleaner.ui.fragment;

import android.content.Context;
import android.view.View;

import in.syrino.android_cleaner.AnalysisState;

/**
 * Click starts an analysis only from IDLE and cancels it only while ANALYZING; in any other state
 * the click is ignored.
 */
final class ReanalyzeClickListener implements View.OnClickListener {
    final AnalysisFragment fragment;
    final Context context;

    ReanalyzeClickListener(AnalysisFragment analysisFragment, Context context) {
        this.fragment = analysisFragment;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        // State is never cached here, so the same listener instance changes role as the fragment's
        // state changes.
        if (this.fragment.state == AnalysisState.IDLE) {
            AnalysisFragment.reanalyze(this.fragment, this.context);
        } else if (this.fragment.state == AnalysisState.ANALYZING) {
            this.fragment.resultsHandler.cancelAnalysis();
        }
    }
}
