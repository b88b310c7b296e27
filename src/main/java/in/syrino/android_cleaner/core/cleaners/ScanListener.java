package in.syrino.android_cleaner.core.cleaners;

import java.util.List;

import in.syrino.android_cleaner.core.model.FileEntry;

/**
 * onScan reports progress, the running item count and bytes. onDone delivers the totals and the
 * entries.
 */
public interface ScanListener {
    void onDone(int i, long j, List<FileEntry> list);

    void onScan(int i, int i2, int i3, long j);
}
