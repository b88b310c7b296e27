/*
 * Presenter for message cleaning. cleanMessages starts a MessageDeleteTask with this presenter as
 * its ActionCallback, onStart puts the view into CLEANING, and onStop calls refresh so the view
 * reloads what remains.
 */
package in.syrino.android_cleaner.presenter;

import in.syrino.android_cleaner.tasks.callbacks.AppListCallback;
import in.syrino.android_cleaner.analysis.analyzers.MessagesAnalysis;
import in.syrino.android_cleaner.scan.task.MessageDeleteTask;
import in.syrino.android_cleaner.tasks.listener.callback.ActionCallback;
import in.syrino.android_cleaner.core.model.MessageEntry;
import in.syrino.android_cleaner.view.RefreshView;
import in.syrino.android_cleaner.ui.activity.ViewState;

import java.util.List;

/**
 * Runs the delete task for the given entries and refreshes the view when done.
 */
public final class MessageCleanPresenter implements AppListCallback, ActionCallback {

    private final MessagesAnalysis cleaner;
    private final RefreshView view;

    public MessageCleanPresenter(final MessagesAnalysis cleaner, final RefreshView view) {
        this.cleaner = cleaner;
        this.view = view;
    }

    /**
     * The MessageDeleteTask reports back through onStart and onStop.
     */
    @Override
    public void cleanMessages(List<MessageEntry> entries) {
        // A new task is made for every call. On AsyncTask's default serial executor, overlapping
        // calls wait in turn rather than running at once.
        new MessageDeleteTask(cleaner, this).execute(entries);
    }

    @Override
    public void onStart() {
        // Runs on the UI thread before the background removal starts.
        view.setViewState(ViewState.CLEANING);
    }

    @Override
    public void onStop() {
        // Refreshes the view instead of setting IDLE; the refresh reloads the entries.
        view.refresh();
    }
}
