/*
 * Builds the cleanable analyzers on a background thread and replaces the app-wide analyzer
 * registry's contents with them, keyed by category. It then hands the same list to the fragment
 * through deliverResults, which runs on the UI thread.
 */
package in.syrino.android_cleaner.ui.fragment;

import android.content.Context;
import android.os.AsyncTask;

import in.syrino.android_cleaner.AndroidCleaner;
import in.syrino.android_cleaner.analysis.analyzers.Analyzer;
import in.syrino.android_cleaner.analysis.analyzers.AnalyzerFactory;
import in.syrino.android_cleaner.analysis.analyzers.AnalyzerRegistry;
import in.syrino.android_cleaner.analysis.analyzers.CleanCategory;

import java.util.List;
import java.util.Map;

/**
 * AsyncTask to load the analyses in a background-thread and register
 * them by category.
 */
final class AnalysisLoadTask extends AsyncTask<Object, Object, Object> {

    private final Context	context;
    final AnalysisFragment	fragment;

    AnalysisLoadTask(final AnalysisFragment	fragment, final Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
	protected final Object doInBackground(final Object[] params) {
		final List<Analyzer> analyzers = AnalyzerFactory.createCleanableAnalyzers(this.context, this.fragment);

		final AndroidCleaner cleaner = AndroidCleaner.getInstance(this.context);
		final AnalyzerRegistry helper = cleaner.analyzerRegistry;
		// Clearing first ensures no analyzer from an earlier load stays registered.
		helper.analyzers.clear();

		final Map<CleanCategory, Analyzer> registry = helper.analyzers;
		// Keys are categories, so if two analyzers share one, the later replaces the earlier in
		// the registry while the returned list still holds both.
		for (final Analyzer analyzer : analyzers) {
			registry.put(analyzer.getCategory(), analyzer);
		}

		return analyzers;
	}

    @SuppressWarnings("unchecked")
	@Override
    protected final void onPostExecute(final Object analyzers) {
        // The cast holds because doInBackground always returns the List built above.
        AnalysisFragment.deliverResults(this.fragment, (List<Analyzer>) analyzers);
    }

}
