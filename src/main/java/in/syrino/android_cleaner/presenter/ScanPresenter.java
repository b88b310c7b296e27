/*
 * Shares one MonitorTask among any number of StatsListener subscribers. The first subscriber
 * starts the task on its own single-thread executor, and removing the last subscriber cancels it.
 * The presenter is registered as the task's listener and fans out each added report, removed
 * report and value change to every current subscriber. Access to both the list and the task
 * happens under the listeners lock, so subscribing, unsubscribing and fan-out never interleave,
 * and callbacks run while that lock is held.
 */
package in.syrino.android_cleaner.presenter;

import in.syrino.android_cleaner.tasks.callbacks.ItemCallback;
import in.syrino.android_cleaner.core.model.CacheEntry;
import in.syrino.android_cleaner.core.model.InfoReport;
import in.syrino.android_cleaner.core.monitor.MonitorTask;
import in.syrino.android_cleaner.core.cleaners.StorageMonitor;
import in.syrino.android_cleaner.core.StatsListener;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Storage scanner task presenter.
 */
public final class ScanPresenter implements ItemCallback, StatsListener {

    private final StorageMonitor scanner;
    private final List<StatsListener> listeners = new ArrayList<>();
    private MonitorTask task;

    public ScanPresenter(final StorageMonitor scanner) {
        this.scanner = scanner;
    }

    @Override
    public void onItemSelected(final StatsListener listener) {
        synchronized (this.listeners) {
            listeners.add(listener);

            // Starting only when no task exists keeps a single monitor running however many
            // listeners subscribe.
            if (task == null) {
                task = new MonitorTask(scanner, this);
                final ExecutorService executor = Executors.newSingleThreadExecutor();
                task.executeOnExecutor(executor);
                executor.shutdown();
            }
        }
    }

    @Override
    public void onItemDeselected(final StatsListener listener) {
        synchronized (this.listeners) {
            // ArrayList allows duplicates, so a listener added twice receives each event twice and
            // must be deselected twice before it stops.
            listeners.remove(listener);

            // The task is cancelled only when the list becomes empty. For example, with two
            // listeners, the first deselect leaves the monitor running.
            if (listeners.isEmpty()) {
                task.cancel(true);
                task = null;
            }
        }
    }

    @Override
    public void onReportAdded(final InfoReport info) {
        synchronized (this.listeners) {
            for (final StatsListener callback : this.listeners) {
                callback.onReportAdded(info);
            }
        }
    }

    @Override
    public void onReportRemoved(final UUID type) {
        synchronized (this.listeners) {
            for (final StatsListener callback : this.listeners) {
                callback.onReportRemoved(type);
            }
        }
    }

    @Override
    public void onValuesChanged(final UUID type, final List<CacheEntry> totalPath) {
        synchronized (this.listeners) {
            for (final StatsListener callback : this.listeners) {
                callback.onValuesChanged(type, totalPath);
            }
        }
    }
}
