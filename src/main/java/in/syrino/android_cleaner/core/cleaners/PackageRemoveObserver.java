/*
 * Binder callback that wakes a thread waiting on a CountDownLatch when a package-data removal
 * completes, whether or not it succeeded.
 */
package in.syrino.android_cleaner.core.cleaners;

import java.util.concurrent.CountDownLatch;

public final class PackageRemoveObserver extends android.content.pm.IPackageDataObserver.Stub {
    private final CountDownLatch latch;

    @Override
    public final void onRemoveCompleted(String packageName, boolean success) {
        this.latch.countDown();
    }

    public PackageRemoveObserver(CountDownLatch latch) {
        this.latch = latch;
    }
}
