/*
 * Binder callback that copies one package's size statistics into an AnalysisItem, passes the
 * filled item to an optional selection listener, and then counts down a latch so a waiting caller
 * knows the stats have arrived.
 */
package in.syrino.android_cleaner.core.cleaners;

import android.content.pm.PackageStats;

import in.syrino.android_cleaner.core.SelectionListener;
import in.syrino.android_cleaner.core.model.AnalysisItem;

import java.util.concurrent.CountDownLatch;

final class PackageStatsObserver extends android.content.pm.IPackageStatsObserver.Stub {
    private final CountDownLatch latch;
    private final AnalysisItem entry;
    private final SelectionListener listener;

    @Override
    public final void onGetStatsCompleted(PackageStats stats, boolean success) {
        this.entry.codeSize = stats.codeSize;
        this.entry.dataSize = stats.dataSize;
        this.entry.cacheSize = stats.cacheSize;
        this.entry.externalCodeSize = stats.externalCodeSize;
        this.entry.externalDataSize = stats.externalDataSize;
        this.entry.externalCacheSize = stats.externalCacheSize;
        this.entry.mediaSize = stats.externalMediaSize;
        this.entry.externalObbSize = stats.externalObbSize;

        // The listener may be null, in which case only the latch is released.
        if (this.listener != null) {
            this.listener.onItemSelected(this.entry);
        }
        // Counting down last means that once a waiter's await returns, the sizes are already
        // stored and the listener has already been called.
        this.latch.countDown();
    }

    public PackageStatsObserver(
        AnalysisItem entry,
        CountDownLatch latch,
        SelectionListener listener
    ) {
        this.entry = entry;
        this.latch = latch;
        this.listener = listener;
    }
}
