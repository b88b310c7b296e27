package in.syrino.android_cleaner.ui.fragment;

import android.view.View;

/**
 * Click listener that starts uninstalling its owner's selected items; the view that was clicked
 * is ignored.
 */
final class OnRefreshClickListener implements View.OnClickListener {
    final AnalysisFragment2 owner;

    OnRefreshClickListener(AnalysisFragment2 owner) {
        this.owner = owner;
    }
    @Override
    public final void onClick(View view) {
        AnalysisFragment2.startUninstall(owner);
    }
}
