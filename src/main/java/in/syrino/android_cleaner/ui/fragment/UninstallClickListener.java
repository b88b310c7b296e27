/*
 * Passes a click to the static AppListFragment.startUninstall for the owner fragment held since
 * construction, so each listener instance serves one fragment.
 */
package in.syrino.android_cleaner.ui.fragment;

import android.view.View;

/**
 * Click listener that starts uninstalling its owner's selected items; the view that was clicked
 * is ignored.
 */
final class UninstallClickListener implements View.OnClickListener {
    final AppListFragment owner;

    UninstallClickListener(AppListFragment owner) {
        this.owner = owner;
    }
    @Override
    public final void onClick(View view) {
        AppListFragment.startUninstall(owner);
    }
}
