/*
 * Deletes search suggestions from the content providers they were read from, off the UI thread.
 * Results are grouped by their SearchableInfo, and each row is deleted by id under the provider's
 * suggestions path. Only results whose delete reports exactly one row are returned, and the
 * callback hears onListStart before the work and receives that removed list afterwards.
 */
package in.syrino.android_cleaner.scan.task;

import android.app.SearchableInfo;
import android.content.ContentResolver;
import android.net.Uri;
import android.os.AsyncTask;

import in.syrino.android_cleaner.analysis.analyzers.SuggestionLoader;
import in.syrino.android_cleaner.tasks.listener.callback.ListDataCallback;
import in.syrino.android_cleaner.core.model.SearchResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class SuggestionDeleteTask extends AsyncTask<List<SearchResult>, Void, List<SearchResult>>{
    private final SuggestionLoader suggestionLoader;
    private final ListDataCallback callback;

    public SuggestionDeleteTask(SuggestionLoader suggestionLoader, ListDataCallback callback) {
        this.suggestionLoader = suggestionLoader;
        this.callback = callback;
    }

    @Override protected void onPreExecute() {
        callback.onListStart();
    }

    @SuppressWarnings("unchecked")
    @Override protected List<SearchResult> doInBackground(List<SearchResult>[] params) {
        return remove(params[0]);
    }

    @Override
    protected void onPostExecute(List<SearchResult> result) {
        callback.onListLoaded(result);
    }

    private List<SearchResult> remove(List<SearchResult> searchResults) {
        // Sized to the input, since no more results than were given can be removed.
        List<SearchResult> removed = new ArrayList<>(searchResults.size());
        Map<SearchableInfo, List<SearchResult>> groupedResults =
                SuggestionLoader.groupBySearchable(searchResults);
        ContentResolver contentResolver = suggestionLoader.context.getContentResolver();
        // One argument array is reused and overwritten for each row id.
        String[] where = new String[1];
        for (SearchableInfo searchable: groupedResults.keySet()) {
            List<SearchResult> currentSearches = groupedResults.get(searchable);
            String authority = searchable.getSuggestAuthority();
            Uri.Builder uriBuilder = new Uri.Builder();
            uriBuilder.scheme(ContentResolver.SCHEME_CONTENT);
            uriBuilder.authority(authority);
            uriBuilder.appendPath("suggestions");
            Uri uri = uriBuilder.build();
            for (SearchResult current: currentSearches) {
                where[0] = Long.toString(current.rowId);
                int result = contentResolver.delete(uri, "_id = ?", where);
                // A count of 0, such as for a row already gone, or any other count leaves the
                // result out of the removed list.
                if (result == 1) removed.add(current);
            }
        }
        return removed;
    }
}
