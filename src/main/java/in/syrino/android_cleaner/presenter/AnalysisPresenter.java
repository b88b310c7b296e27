/*
 * Drives an analysis run for a MainView. onAnalyzersCreated sets the view to ANALYZING and runs an
 * AnalysisTask over the analyzers. The task reports back through the callback methods, which
 * forward progress, status text and per-analyzer updates to the view. Finishing or cancelling
 * returns the view to IDLE and drops the task reference, while release only cancels the task. Only
 * the latest task is kept, so a second start replaces the reference and cancel reaches only that
 * newer task.
 */
package in.syrino.android_cleaner.presenter;

import android.content.Context;

import in.syrino.android_cleaner.AnalysisState;
import in.syrino.android_cleaner.AndroidCleaner;
import in.syrino.android_cleaner.tasks.callbacks.AnalysisCallback;
import in.syrino.android_cleaner.analysis.analyzers.Analyzer;
import in.syrino.android_cleaner.scan.task.AnalysisTask;
import in.syrino.android_cleaner.tasks.listener.callback.CleanerCallback;
import in.syrino.android_cleaner.view.MainView;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Presenter implementation for the analysis task.
 */
public final class AnalysisPresenter implements AnalysisCallback, CleanerCallback {

    private final MainView view;
    private AnalysisTask task;

    public AnalysisPresenter(final MainView view) {
        this.view = view;
    }

    @Override
    public void onAnalyzersCreated(final Context context, List<Analyzer> analyzers) {
        view.setState(AnalysisState.ANALYZING);
        final AndroidCleaner app = AndroidCleaner.getInstance(context);
        // Takes the error reporter from the application, so AndroidCleaner.onCreate must already
        // have run.
        task = new AnalysisTask(this, app.errorReporter);
        // Each call gets its own single-thread executor, so the task does not queue behind other
        // AsyncTasks. Its thread ends once the task is done.
        final ExecutorService executor = Executors.newSingleThreadExecutor();
        task.executeOnExecutor(executor, analyzers);
        // shutdown does not stop the task just submitted; it only refuses further submissions.
        executor.shutdown();
    }

    @Override
    public void cancelAnalysis() {
        if (task != null) {
            // Passing true lets the cancel interrupt the worker thread if the task is already
            // running.
            task.cancel(true);
        }

        view.hideLoading();
        resetState();
    }

    /**
     * Cancels a running task without touching the view.
     */
    @Override
    public void release() {
        if (task != null) {
            task.cancel(true);
        }
        task = null;
    }

    @Override
    public void onItemScanned(final Analyzer analyzer) {
        view.onItemChanged(analyzer);
    }

    @Override
    public void setProgress(final float progress) {
        view.setProgress(progress);
    }

    @Override
    public void setStatusText(String message) {
        view.showMessage(message);
    }

    @Override
    public void onFinished() {
        // Results are shown before the state is reset, so the view is still ANALYZING when
        // showResults is called.
        view.showResults();
        resetState();
    }

    private void resetState() {
        view.setState(AnalysisState.IDLE);
        task = null;
    }
}
