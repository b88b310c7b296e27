/*
 * Hands a list of FileEntry items to BaseCleaner.clean in the background and passes the entries
 * from its result to a DataCallback on the UI thread.
 */
package in.syrino.android_cleaner.scan.task;

import android.os.AsyncTask;

import in.syrino.android_cleaner.tasks.listener.callback.DataCallback;
import in.syrino.android_cleaner.core.cleaners.BaseCleaner;
import in.syrino.android_cleaner.core.model.FileEntry;

import java.util.List;

/**
 * Runs BaseCleaner.clean on the given items and passes only its items to the callback.
 */
public final class FileCleanTask extends AsyncTask<List<FileEntry>, Void, List<FileEntry>> {
    private final BaseCleaner query;
    private final DataCallback callback;

    public FileCleanTask(BaseCleaner query, DataCallback callback) {
        this.query = query;
        this.callback = callback;
    }

    @Override protected void onPreExecute() {
        // onDataStart always comes before onDataLoaded.
        callback.onDataStart();
    }

    @Override
    protected List<FileEntry> doInBackground(List<FileEntry>... params) {
        // The null and true arguments go to clean as they stand. Only the files field of the
        // result is returned; its other fields are dropped.
        return query.clean(params[0], null, true).files;
    }

    @Override protected void onPostExecute(List<FileEntry> result) {
        callback.onDataLoaded(result);
    }
}
