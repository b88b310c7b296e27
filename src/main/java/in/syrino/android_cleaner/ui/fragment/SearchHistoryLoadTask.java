/*
 * Loads the Google Play Store's search suggestions in the background. The loader gets the
 * searchables of the package "com.android.vending" and loads their suggestions. On the main thread
 * the result is stored as the fragment's searchHistory and showResults is called.
 */
package in.syrino.android_cleaner.ui.fragment;

import android.os.AsyncTask;

import in.syrino.android_cleaner.analysis.analyzers.SuggestionLoader;

import java.util.List;

final class SearchHistoryLoadTask extends AsyncTask {
    private final SuggestionLoader loader;
    final CleanGooglePlaySearchHistoryFragment fragment;

    @Override
    protected final Object doInBackground(Object[] objArr) {
        return this.loader.loadSuggestions(this.loader.getSearchables("com.android.vending"));
    }

    public SearchHistoryLoadTask(CleanGooglePlaySearchHistoryFragment cleanGooglePlaySearchHistoryFragment, SuggestionLoader suggestionLoader) {
        this.fragment = cleanGooglePlaySearchHistoryFragment;
        this.loader = suggestionLoader;
    }

    @Override
    protected final void onPostExecute(Object obj) {
        // Assigned before showResults, which reads searchHistory.
        this.fragment.searchHistory = (List) obj;
        this.fragment.showResults();
    }
}
