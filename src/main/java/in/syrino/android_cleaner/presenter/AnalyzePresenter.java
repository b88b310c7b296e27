/*
 * Runs a CleanAllTask over the loaded analyzers and relays its progress to a ProgressView.
 * onAnalyzersLoaded sets the view's count to ProgressStep.START and starts the task with this
 * presenter as its callback. onProgressChanged forwards each progress value, and onReset sets the
 * count to END.
 */
package in.syrino.android_cleaner.presenter;

import in.syrino.android_cleaner.ProgressStep;
import in.syrino.android_cleaner.tasks.callbacks.AnalyzerListCallback;
import in.syrino.android_cleaner.analysis.analyzers.Analyzer;
import in.syrino.android_cleaner.scan.task.CleanAllTask;
import in.syrino.android_cleaner.tasks.listener.callback.ProgressCallback;
import in.syrino.android_cleaner.view.ProgressView;

import java.util.List;

/**
 * Presenterr for the analysis task.
 */
public final class AnalyzePresenter implements AnalyzerListCallback, ProgressCallback {

    private final ProgressView view;
    private CleanAllTask task;

    public AnalyzePresenter(final ProgressView view) {
        this.view = view;
    }

    @Override
    public void onAnalyzersLoaded(List<Analyzer> analyzers) {
        view.setCount(ProgressStep.START);
        // A new task is built on every load, because the task field holds only the most recent
        // one.
        task = new CleanAllTask(this);
        task.execute(analyzers);
    }

    @Override
    public void onReset() {
        view.setCount(ProgressStep.END);
    }

    @Override
    public void onProgressChanged(final float progress) {
        view.setProgress(progress);
    }
}
