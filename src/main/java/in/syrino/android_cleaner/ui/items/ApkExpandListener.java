/*
 * Flips an APK row between expanded and collapsed on each click, then has the row update the given
 * details view to match.
 */
package in.syrino.android_cleaner.ui.items;

import android.view.View;
import android.widget.TextView;

final class ApkExpandListener implements View.OnClickListener {
    final ApkFileRow adapter;
    final TextView detailsView;

    ApkExpandListener(ApkFileRow adapter, TextView detailsView) {
        this.adapter = adapter;
        this.detailsView = detailsView;
    }

    @Override
    public final void onClick(View v) {
        // A second click restores the previous state.
        adapter.expanded = !adapter.expanded;
        adapter.setDetailsVisible(detailsView);
    }
}
