/*
 * Refreshes a snapshot of analyses one by one on a background thread. It then calls the fragment's
 * onSelectionChanged on the UI thread. A refresh that throws is reported and skipped, and the loop
 * moves on to the next one.
 */
package in.syrino.android_cleaner.ui.fragment;

import android.os.AsyncTask;

import in.syrino.android_cleaner.AndroidCleaner;
import in.syrino.android_cleaner.analysis.analyzers.Analyzer;
import in.syrino.android_cleaner.core.Refreshable;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Task to execute updates on analysis in background-thread
 */
final class AnalysisUpdateTask extends AsyncTask<Object, Object, Object> {

    final AnalysisFragment	fragment;
    private final Collection<Refreshable> analyses;

    @SuppressWarnings("unchecked")
    public AnalysisUpdateTask(final AnalysisFragment fragment, final Collection analyses) {
        this.fragment = fragment;
        // Copying means later changes to the caller's collection don't affect the loop. The raw
        // collection's elements are taken to be Refreshable.
        this.analyses = new ArrayList<Refreshable>(analyses);
    }

    @Override
	protected final Object doInBackground(final Object[] params) {
        return runUpdates();
    }

    private Void runUpdates() {
        // run all updates on a background-thread;
        // failures are reported and skipped
        for (final Refreshable analyzer : this.analyses) {
            try {
				analyzer.refresh();
            } catch (final Exception e) {
				// The report casts the element to Analyzer to name its category, so each element
				// must also be an Analyzer for this path to work.
				AndroidCleaner.getInstance(this.fragment.getActivity()).errorReporter.report(
						"Ignored exception while updating analysis: " + ((Analyzer) analyzer).getCategory().name(), e);
			}
        }
        return null;
    }

    @Override
	protected final void onPostExecute(final Object o) {
        // Runs even when some refreshes failed, since failures never stop the loop.
        this.fragment.onSelectionChanged();
    }

}
