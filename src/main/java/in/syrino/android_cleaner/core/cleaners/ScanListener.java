package in.syrino.android_cleaner.core.cleaners;

import java.util.List;

import in.syrino.android_cleaner.core.model.FileEntry;

/**
 * onScan reports progress, the running item count and bytes. onDone delivers the totals and the
 * entries.
 */
public interface ScanListener {
    void onDone(int fileCount, long bytes, List<FileEntry> list);

    void onScan(int progress, int max, int fileCount, long bytes);
}
