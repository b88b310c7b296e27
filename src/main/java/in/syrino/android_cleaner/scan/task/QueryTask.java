package in.syrino.android_cleaner.scan.task;

import android.os.AsyncTask;

import in.syrino.android_cleaner.tasks.listener.callback.DataCallback;
import in.syrino.android_cleaner.core.cleaners.BaseCleaner;
import in.syrino.android_cleaner.core.model.AnalysisItem;

import java.util.List;

/**
 * Runs BaseCleaner.clean on the given items and passes only its items to the callback.
 */
public final class QueryTask extends AsyncTask<List<AnalysisItem>, Void, List<AnalysisItem>> {
    private final BaseCleaner query;
    private final DataCallback callback;

    public QueryTask(BaseCleaner query, DataCallback callback) {
        this.query = query;
        this.callback = callback;
    }

    @Override protected void onPreExecute() {
        // onDataStart always comes before onDataLoaded.
        callback.onDataStart();
    }

    @Override
    protected List<AnalysisItem> doInBackground(List<AnalysisItem>... params) {
        return query.clean(params[0], null, true).items;
    }

    @Override protected void onPostExecute(List<AnalysisItem> result) {
        callback.onDataLoaded(result);
    }
}
