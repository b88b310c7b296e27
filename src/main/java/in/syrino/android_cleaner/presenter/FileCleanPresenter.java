/*
 * Receives DataCallback events from a file clean task. onDataStart puts the folder view into
 * CLEANING before the work begins; onDataLoaded shows the returned entries, then restores IDLE.
 */
package in.syrino.android_cleaner.presenter;

import in.syrino.android_cleaner.tasks.listener.callback.DataCallback;
import in.syrino.android_cleaner.core.model.FileEntry;
import in.syrino.android_cleaner.core.cleaners.BaseCleaner;
import in.syrino.android_cleaner.view.FolderView;
import in.syrino.android_cleaner.ui.activity.ViewState;

import java.util.List;

/**
 * Forwards the cleaning state and the loaded entries to the folder view.
 */
public final class FileCleanPresenter implements DataCallback {

    private final FolderView view;
    /**
     * Public so callers can reach the cleaner behind this presenter.
     */
    public final BaseCleaner cleaner;

    public FileCleanPresenter(final FolderView view, final BaseCleaner cleaner) {
        this.view = view;
        this.cleaner = cleaner;
    }

    @Override
    public void onDataStart() {
        // Called from the task's onPreExecute, so the view is busy before any file is touched.
        view.setViewState(ViewState.CLEANING);
    }

    @Override
    public void onDataLoaded(List<FileEntry> files) {
        // Folders are shown before the state returns to IDLE, so the list is filled when the view
        // leaves CLEANING.
        view.onItemsCleaned(files);
        view.setViewState(ViewState.IDLE);
    }
}
