/*
 * Flips an app row between expanded and collapsed on each click, then has the row update the given
 * details view to match.
 */
package in.syrino.android_cleaner.ui.items;

import android.view.View;
import android.widget.TextView;

final class AppExpandListener implements View.OnClickListener {
    final AppRow adapter;
    final TextView detailsView;

    AppExpandListener(AppRow adapter, TextView detailsView) {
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
