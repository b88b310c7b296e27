/*
 * Receives ListDataCallback events from a loader task. onListStart puts the file view into
 * CLEANING, and onListLoaded shows the SearchResult list, then restores IDLE.
 */
package in.syrino.android_cleaner.presenter;

import in.syrino.android_cleaner.analysis.analyzers.SuggestionLoader;
import in.syrino.android_cleaner.tasks.listener.callback.ListDataCallback;
import in.syrino.android_cleaner.core.model.SearchResult;
import in.syrino.android_cleaner.view.FileView;
import in.syrino.android_cleaner.ui.activity.ViewState;

import java.util.List;

/**
 * Forwards the cleaning state and the loaded files to the file view.
 */
public final class SuggestionCleanPresenter implements ListDataCallback {

    /**
     * Public so callers can reach the loader behind this presenter.
     */
    public final SuggestionLoader cleaner;
    private final FileView view;

    public SuggestionCleanPresenter(final FileView view, final SuggestionLoader cleaner) {
        this.view = view;
        this.cleaner = cleaner;
    }

    @Override
    public void onListStart() {
        // Set before loading starts, so the view is busy for the whole load.
        view.setViewState(ViewState.CLEANING);
    }

    @Override
    public void onListLoaded(List<SearchResult> files) {
        // Files are shown before the state returns to IDLE, so the list is filled when the view
        // leaves CLEANING.
        view.showFiles(files);
        view.setViewState(ViewState.IDLE);
    }
}
