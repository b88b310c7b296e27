/*
 * Runs a list of analyzers one after another on a background thread and reports to a
 * CleanerCallback. Every update published from the worker is an UpdateCallback that
 * onProgressUpdate applies to the listener on the UI thread. While an analyzer runs, this task is
 * its status listener, so its range reports are scaled into the slice between the previous step
 * and its own step, and its messages become status text. All analyzers are set PENDING before the
 * first one starts.
 */
package in.syrino.android_cleaner.scan.task;

import android.os.AsyncTask;
import android.os.Looper;

import in.syrino.android_cleaner.tracking.ErrorReporter;
import in.syrino.android_cleaner.analysis.analyzers.Analyzer;
import in.syrino.android_cleaner.analysis.analyzers.AnalysisState;
import in.syrino.android_cleaner.analysis.analyzers.ManualCleaningAnalysis;
import in.syrino.android_cleaner.tasks.listener.callback.CleanerCallback;
import in.syrino.android_cleaner.core.RangeListener;

import java.util.ArrayList;
import java.util.List;

public final class AnalysisTask extends AsyncTask<List<Analyzer>, UpdateCallback, Void>
        implements RangeListener<Analyzer> {
    private final CleanerCallback listener;
    private final ErrorReporter logger;
    /**
     * Progress reached when the previous analyzer finished; onRangeChanged interpolates upward
     * from this base.
     */
    private float currentProgress;
    private int currentIndex;

    private final List<Float> progressSteps = new ArrayList<>();

    public AnalysisTask(CleanerCallback listener, ErrorReporter logger) {
        this.listener = listener;
        this.logger = logger;
    }

    @SafeVarargs
    @Override protected final Void doInBackground(List<Analyzer>... params) {
        if (Looper.myLooper() == null) {
            Looper.prepare();
        }
        try {
            publishProgress(new ProgressUpdate(0.f));
            List<Analyzer> analyzers = params[0];
            int size = analyzers.size();
            for (Analyzer item : analyzers) {
                if (item instanceof ManualCleaningAnalysis) {
                    size--;
                }
            }

            // PENDING state received on analysis start
            for (Analyzer item : params[0]) {
                item.setDataStatus(AnalysisState.PENDING);
            }

            // Step i ends at (i + 1) / size. For 4 analyzers, the steps are 0.25, 0.5, 0.75 and
            // 1.0. The ManualCleaningAnalysis items come last and stay at 1.0.
            progressSteps.clear();
            currentProgress = 0.f;
            for (int i = 0; i < analyzers.size(); i++) {
                // If every analyzer is manual, size is 0, the float division yields infinity and
                // Math.min turns each step into 1.0.
                progressSteps.add(Math.min(1.f, (i + 1.f) / size));
            }

            for (int i = 0; i < analyzers.size(); i++) {
                // Cancellation is checked only between analyzers; an analyze call already running
                // is not stopped here.
                if (isCancelled()) break;

                this.currentIndex = i;
                final Analyzer item = analyzers.get(i);
                try {
                    // Set this task's listener to be notified of analysis progress / status changes
                    item.setStatusListener(this);
                    // Perform analysis synchronously (in background)
                    item.analyze();
                } catch (Exception e) {
                    // A failed analyzer is marked FAILED and reported, and the loop carries on
                    // with the next one.
                    item.setDataStatus(AnalysisState.FAILED);
                    logger.report("Ignored exception while performing analysis: " +
                            item.getCategory().name(), e);
                } finally {
                    // Remove this task's analysis result listener
                    item.setStatusListener(null);
                }
                // Progress jumps to this analyzer's step whether it succeeded or failed, and
                // becomes the base for the next analyzer's range reports.
                currentProgress = progressSteps.get(currentIndex);
                publishProgress(new AnalysisResultUpdate(item, currentProgress));
            }
        } catch (Exception e) {
            // Anything thrown outside the per-analyzer catch ends the loop early, yet the looper
            // is still quit below.
            logger.report("Ignored exception while performing analysis", e);
        }
        Looper.myLooper().quit();
        return null;
    }

    @Override protected void onPostExecute(Void result) {
        if (!isCancelled()) {
            // A cancelled task never tells the listener it finished.
            listener.onFinished();
        }
    }

    @Override protected void onProgressUpdate(UpdateCallback... values) {
        if (!isCancelled()) {
            values[0].apply(listener);
        }
    }

    @Override
    public void onRangeChanged(int current, int total) {
        // Example: with the second analyzer running, currentProgress 0.25 and its step 0.5, a
        // report of 3 of 4 gives 0.25 + 0.25 × 0.75 = 0.4375.
        final float progressRange = progressSteps.get(currentIndex) - currentProgress;
        final float value = (float) current / total;
        final float progress = currentProgress + progressRange * value;

        publishProgress(new ProgressUpdate(progress));
    }

    @Override public void onMessage(String message) {
        publishProgress(new MessageUpdate(message));
    }
}
