package in.syrino.android_cleaner.ui.fragment;

import android.view.View;

/**
 * Cleans straight away, with no confirmation dialog.
 */
final class AnalysisClickListener2 implements View.OnClickListener {
    final AnalysisFragment fragment;

    AnalysisClickListener2(AnalysisFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        AnalysisFragment.onCleanClicked(fragment);
    }
}
