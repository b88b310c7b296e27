/*
 * The constructor makes this task the coordinator's listener, and the background thread registers
 * battery and media receivers, refreshes the coordinator every second until cancelled or
 * interrupted, then unregisters them. Coordinator callbacks append additions, deletions and value
 * updates to separate buffers and publish at most one progress event per kind until that buffer is
 * drained. On the main thread, onProgressUpdate forwards each buffered change to the wrapped
 * listener and empties the buffer. Additions are guarded by the addedItems monitor, while
 * deletions and updates share one lock so that a removal can discard pending updates for the same
 * id.
 */
package in.syrino.android_cleaner.core.monitor;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;

import in.syrino.android_cleaner.core.StatsListener;
import in.syrino.android_cleaner.core.model.CacheEntry;
import in.syrino.android_cleaner.core.model.InfoReport;
import in.syrino.android_cleaner.core.cleaners.BatteryState;
import in.syrino.android_cleaner.core.cleaners.ChangeKind;
import in.syrino.android_cleaner.core.cleaners.MediaEventReceiver;
import in.syrino.android_cleaner.core.cleaners.StorageMonitor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * Polls the storage monitor in the background and forwards batched
 * change notifications to the listener on the main thread.
 */
public final class MonitorTask extends AsyncTask<Void, ChangeKind, Void> implements StatsListener {
    private final StorageMonitor coordinator;
    private final StatsListener listener;

    /**
     * Each flag stays true while a publishProgress for its kind is outstanding, so repeated
     * callbacks before the main thread drains the buffer add to the batch instead of queueing more
     * events.
     */
    private boolean addPending;
    private boolean deletePending;
    private boolean updatePending;

    private final List<InfoReport> addedItems = new ArrayList<>();
    private final List<UUID> deletedIds = new ArrayList<>();
    private final Map<UUID, List<CacheEntry>> updatedEntries =
        new HashMap<>();

    /**
     * Guards deletedIds, updatedEntries and their flags together so that a removal and the updates
     * it cancels are seen consistently.
     */
    private final Object lock = new Object();

    @Override
    protected final void onProgressUpdate(ChangeKind[] values) {
        // Only the first value is read because every publishProgress call in this class passes
        // exactly one kind.
        switch (values[0]) {
            case ADD:
                synchronized (this.addedItems) {
                    // The flag is reset under the same lock as the buffer, so an item added after
                    // this block starts a new event rather than waiting on one already consumed.
                    this.addPending = false;
                    for (InfoReport item : this.addedItems) {
                        this.listener.onReportAdded(item);
                    }
                    this.addedItems.clear();
                }
                break;
            case DELETE:
                synchronized (lock) {
                    this.deletePending = false;

                    for (UUID id : this.deletedIds) {
                        this.listener.onReportRemoved(id);
                    }
                    this.deletedIds.clear();
                }
                break;
            case UPDATE:
                synchronized (lock) {
                    this.updatePending = false;
                    for (UUID id : updatedEntries.keySet()) {
                        this.listener.onValuesChanged(id, this.updatedEntries.get(id));
                    }
                    this.updatedEntries.clear();
                }
                break;
            // Any ChangeKind other than the three handled ones fails with an exception.
            default:
                throw new IllegalArgumentException("Unhandled case: " + values[0].name());
        }
    }

    @Override
    protected final Void doInBackground(Void[] param) {
        this.runMonitor();
        return null;
    }

    private Void runMonitor() {
        // Receivers are registered on the background thread before polling starts, and the finally
        // block unregisters them, so cancellation, interruption or an exception from refreshValues
        // still releases them.
        BatteryState battery = this.coordinator.batteryMonitor;
        battery.context.registerReceiver(battery.receiver,
            new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

        MediaEventReceiver mediaReceiver = this.coordinator.receiver;
        IntentFilter filter = new IntentFilter();
        // The media actions carry file: URIs as their data, so the filter must declare that scheme
        // to match them.
        filter.addDataScheme("file");
        filter.addAction(Intent.ACTION_MEDIA_BAD_REMOVAL);
        filter.addAction(Intent.ACTION_MEDIA_MOUNTED);
        filter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
        filter.addAction(Intent.ACTION_MEDIA_REMOVED);
        filter.addAction(Intent.ACTION_MEDIA_SHARED);
        mediaReceiver.context.registerReceiver(mediaReceiver, filter);

        try {
            // The do-while runs refreshValues at least once before checking for cancellation.
            do {
                this.coordinator.refreshValues();
                try {
                  TimeUnit.SECONDS.sleep(1);
                } catch (InterruptedException ex) {
                    // cancel(true) interrupts the sleep, and breaking here ends polling at once
                    // instead of waiting for the next isCancelled check.
                    break;
                }
            } while(!this.isCancelled());
        } finally {
            this.coordinator.unregisterReceivers();
        }
        return null;
    }

    @Override
    public final void onReportAdded(InfoReport item) {
        synchronized (this.addedItems) {
            this.addedItems.add(item);

            if (!this.addPending) {
               this.addPending = true;
               this.publishProgress(ChangeKind.ADD);
            }
        }
    }

    @Override
    public final void onReportRemoved(UUID id) {
        synchronized (this.lock) {
            this.deletedIds.add(id);
            // Pending updates for a removed id are discarded so that the listener does not receive
            // values for it in the same batch.
            if (this.updatedEntries.containsKey(id)) {
                this.updatedEntries.remove(id);
            }

            if (!this.deletePending) {
                this.deletePending = true;
                this.publishProgress(ChangeKind.DELETE);
            }
        }
    }

    @Override
    public final void onValuesChanged(UUID id, List<CacheEntry> items) {
        synchronized (this.lock) {
            // Updates for already deleted entries are dropped.
            if (this.deletedIds.contains(id)) {
                return;
            }
            // The first update for an id stores the caller's list itself. A later update merges
            // both lists through a HashSet, which drops duplicates by equals and hashCode and
            // loses order, and stores the result in the caller's list: stored [a,b] plus new [b,c]
            // becomes a, b and c in some order. If every new entry is already stored, the map is
            // left unchanged.
            if (!this.updatedEntries.containsKey(id)) {
                this.updatedEntries.put(id, items);
            } else {
                List<CacheEntry> list = this.updatedEntries.get(id);
                if (!list.containsAll(items)) {
                    Set<CacheEntry> set = new HashSet<>();
                    set.addAll(list);
                    set.addAll(items);

                    items.clear();
                    items.addAll(set);
                    this.updatedEntries.put(id, items);
                }
            }
        }

        // Reached for stored, merged or already covered updates; updates for deleted ids return
        // earlier and publish nothing.
        if (!this.updatePending) {
            this.updatePending = true;
            this.publishProgress(ChangeKind.UPDATE);
        }
    }

    public MonitorTask(
        StorageMonitor coordinator,
        StatsListener l
    ) {
        this.listener = l;
        this.coordinator = coordinator;
        // Assigning the field replaces any earlier coordinator listener, so coordinator changes
        // now pass through this task's buffers before reaching l.
        this.coordinator.listener = this;
    }
}
