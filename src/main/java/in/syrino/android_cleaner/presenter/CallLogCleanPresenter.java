/*
 * Connects a call-log screen to its analyzer. cleanCalls starts a background CallLogDeleteTask,
 * which reports back through ToggleCallback on the UI thread: onDeleteStarted before removal
 * begins and onDeleteFinished after it. The presenter keeps no state beyond the analyzer and view
 * it was given.
 */
package in.syrino.android_cleaner.presenter;

import in.syrino.android_cleaner.analysis.analyzers.CallLogAnalyzer;
import in.syrino.android_cleaner.scan.task.CallLogDeleteTask;
import in.syrino.android_cleaner.tasks.listener.callback.ToggleCallback;
import in.syrino.android_cleaner.tasks.callbacks.PackageListCallback;
import in.syrino.android_cleaner.core.model.CallLogEntry;
import in.syrino.android_cleaner.view.ResultPresenter;
import in.syrino.android_cleaner.ui.activity.ViewState;

import java.util.List;

/**
 * Clean log analysis task presenter implementation.
 */
public final class CallLogCleanPresenter implements PackageListCallback, ToggleCallback {

    private final ResultPresenter view;
    private final CallLogAnalyzer cleaner;

    public CallLogCleanPresenter(final CallLogAnalyzer cleaner, final ResultPresenter view) {
        this.view = view;
        this.cleaner = cleaner;
    }

    @Override
    public void cleanCalls(List<CallLogEntry> files) {
        // Each call starts a new CallLogDeleteTask with this as its callback. Repeated calls are not
        // merged.
        new CallLogDeleteTask(cleaner, this).execute(files);
    }

    @Override
    public void onDeleteStarted() {
        // Keeps the view in CLEANING until onDisabled calls onFinished.
        view.setViewState(ViewState.CLEANING);
    }

    @Override
    public void onDeleteFinished() {
        // Runs from the task's onPostExecute on the UI thread. It leaves the view state itself to
        // onFinished.
        view.onFinished();
    }
}
