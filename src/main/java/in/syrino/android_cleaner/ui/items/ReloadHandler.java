/*
 * Tells the analyzer row's owner that its list changed whenever any message arrives, whatever the
 * message holds.
 */
package in.syrino.android_cleaner.ui.items;

import android.os.Handler;
import android.os.Message;

final class ReloadHandler extends Handler {
    final AnalyzerRow adapter;

    /**
     * The no-argument Handler constructor binds to the creating thread's looper.
     */
    ReloadHandler(AnalyzerRow adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void handleMessage(Message msg) {
        adapter.owner.onListChanged();
    }
}
