/*
 * Scans one folder on a background thread with a BaseCleaner and hands the found entries to
 * BaseCleanFragment.showItems on the main thread. Entries arrive through the ScanListener callback
 * onDone during the scan and are returned as the task result.
 */
package in.syrino.android_cleaner.ui.fragment;

import android.os.AsyncTask;

import in.syrino.android_cleaner.core.cleaners.BaseCleaner;
import in.syrino.android_cleaner.core.cleaners.ScanListener;
import in.syrino.android_cleaner.core.model.FileEntry;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

final class FolderLoadTask extends AsyncTask implements ScanListener {
    private final BaseCleaner cleaner;
    private List<FileEntry> results = new ArrayList<>();
    final BaseCleanFragment fragment;

    @Override
    protected final Object doInBackground(Object[] objArr) {
        // Only the first parameter is used, read as the folder path.
        this.cleaner.scan(new File(((String[]) objArr)[0]), this, true);
        // results is set only by onDone during scanRecursive; if onDone is never called (no such
        // folder), the empty list is returned.
        return this.results;
    }

    public FolderLoadTask(BaseCleanFragment baseCleanFragment, BaseCleaner baseCleaner) {
        this.fragment = baseCleanFragment;
        this.cleaner = baseCleaner;
    }

    @Override
    public final void onScan(int progress, int max, int fileCount, long bytes) {
    }

    @Override
    public final void onDone(int fileCount, long bytes, List<FileEntry> list) {
        // Replaces the collected list instead of adding to it.
        this.results = list;
    }

    @Override
    protected final void onPostExecute(Object obj) {
        this.fragment.showItems((List) obj);
    }
}
