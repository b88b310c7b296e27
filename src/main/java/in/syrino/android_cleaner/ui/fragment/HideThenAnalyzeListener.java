/*
 * Runs once a view's hide animation ends. The AnalysisFragment, the refresh flag and the Context
 * are fixed at construction and decide whether the fragment then starts its analysis with that
 * context.
 */
package in.syrino.android_cleaner.ui.fragment;

import android.content.Context;
import android.view.View;

import in.syrino.android_cleaner.ui.AnimationCallback;

/**
 * Animation callback that sets the view invisible when the animations end.
 * Conditionally, it also starts the analysis.
 */
final class HideThenAnalyzeListener implements AnimationCallback {

    final AnalysisFragment fragment;
    final boolean refresh;
    final Context context;

    HideThenAnalyzeListener(final AnalysisFragment fragment,
                     final boolean refresh,
                     final Context context) {
        this.fragment = fragment;
        this.refresh = refresh;
        // The context is taken at construction rather than when the animation ends, so
        // startAnalysis always gets the one given here.
        this.context = context;
    }

    @Override
	public final void onAnimationDone(final View view) {
		// INVISIBLE rather than GONE, so the view keeps its space in the layout.
		view.setVisibility(View.INVISIBLE);

		// The analysis starts only after the animation ends, and only when refresh was requested.
		if (this.refresh) {
			this.fragment.startAnalysis(this.context);
		}
	}

}
