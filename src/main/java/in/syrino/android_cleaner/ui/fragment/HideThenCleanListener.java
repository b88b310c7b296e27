/*
 * Hides the animated view when its animation ends, then calls cleanSelected on the given
 * AnalysisFragment only if it was built with refreshOnHide set, so the view is always hidden
 * before any cleaning starts.
 */
package in.syrino.android_cleaner.ui.fragment;

import android.view.View;

import in.syrino.android_cleaner.ui.AnimationCallback;

/**
 * Runs when a hide animation finishes. It optionally asks the fragment to clean the selected
 * items.
 */
final class HideThenCleanListener implements AnimationCallback {

    final AnalysisFragment fragment;
    final boolean refreshOnHide;

    HideThenCleanListener(AnalysisFragment fragment, boolean refreshOnHide) {
        this.fragment = fragment;
        this.refreshOnHide = refreshOnHide;
    }

    @Override
    public final void onAnimationDone(View view) {
        // INVISIBLE keeps the view's space in the layout, unlike GONE.
        view.setVisibility(View.INVISIBLE);
        // With refreshOnHide false, the callback only hides the view.
        if (refreshOnHide) {
            fragment.cleanSelected();
        }
    }

}
