/*
 * Forwards a tap on the clean button to AnalysisFragment's static onCleanClicked, passing the
 * fragment given at construction.
 */
package in.syrino.android_cleaner.ui.fragment;

import android.view.View;

/**
 * Cleans straight away, with no confirmation dialog.
 */
final class CleanClickListener implements View.OnClickListener {
    final AnalysisFragment fragment;

    CleanClickListener(AnalysisFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        AnalysisFragment.onCleanClicked(fragment);
    }
}
