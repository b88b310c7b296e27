/*
 * Launches one cached app item by handing it to the row's listener on each click.
 */
package in.syrino.android_cleaner.ui.items;

import android.view.View;

import in.syrino.android_cleaner.core.model.AnalysisItem;

final class CacheAppClickListener implements View.OnClickListener {
    final CacheAppRow adapter;
    /**
     * Fixed at construction, so every click launches this same item.
     */
    final AnalysisItem app;

    CacheAppClickListener(CacheAppRow adapter, AnalysisItem app) {
        this.adapter = adapter;
        this.app = app;
    }

    @Override
    public final void onClick(View v) {
        adapter.listener.launchItem(app);
    }
}
