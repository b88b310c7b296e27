package in.syrino.android_cleaner.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import in.syrino.android_cleaner.R;
import in.syrino.android_cleaner.analysis.analyzers.Analyzer;
import in.syrino.android_cleaner.analysis.analyzers.CleanCategory;
import in.syrino.android_cleaner.analysis.analyzers.SuggestionLoader;
import in.syrino.android_cleaner.scan.task.SuggestionDeleteTask;
import in.syrino.android_cleaner.core.list.ItemList;
import in.syrino.android_cleaner.core.model.SearchResult;
import in.syrino.android_cleaner.presenter.SuggestionCleanPresenter;
import in.syrino.android_cleaner.ui.activity.ViewState;
import in.syrino.android_cleaner.ui.items.SearchHistoryRow;
import in.syrino.android_cleaner.view.FileView;

import java.util.List;

/**
 * Fragment shows Google Play search history and allows
 * to select history for deletion
 *
 */
public class CleanGooglePlaySearchHistoryFragment
                  extends BaseCleaningFragment<Analyzer> implements FileView {

    private SuggestionLoader historyStore;
    /**
     * showData() starts a new scan while this is null and reuses the list once it is set.
     */
    List<SearchResult> searchHistory;
    private SuggestionCleanPresenter presenter;

    @Override
    protected void initialize(Context appContext, Analyzer analyzer) {
        this.presenter = new SuggestionCleanPresenter(this, historyStore);
    }

    @Override
    protected void showData(Analyzer results) {
        this.dataSource = new ItemList();
        if (searchHistory == null) {
            // Show progress and hide the clean button until the scan reports back.
            setViewState(ViewState.REFRESHING);
            new SearchHistoryLoadTask(this, historyStore).execute();
        } else {
            showResults();
        }
    }

    @Override
    protected CleanCategory getCategory() {
        return CleanCategory.GOOGLE_PLAY;
    }

    @Override
    public void onAttach(Activity activity) {
        Context appContext = activity.getApplicationContext();
        // Both initialize() and showData() read historyStore. Creating it before
        // super.onAttach() means it is already set if the base class calls them from there.
        this.historyStore = new SuggestionLoader(appContext);
        super.onAttach(activity);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_history;
    }

    void showResults() {
        dataSource.clearItems();
        for (SearchResult result : searchHistory) {
            dataSource.addItem(new SearchHistoryRow(result, true));
        }
        dataSource.notifyChanged();
        setViewState(ViewState.IDLE);
    }

    @Override
    public void setViewState(ViewState state) {
        // Skipped while detached, because getString() and the views need an attached fragment.
        if (isAdded()) {
            switch (state) {
                case IDLE:
                    viewFlipper.setDisplayedChild(viewFlipper
                            .indexOfChild(contentView));
                    cleanButton.setVisibility(View.VISIBLE);
                    updateCleanButton();
                    break;
                case REFRESHING:
                    progressText.setText(getString(
                        R.string.goolge_play_search_history_scanning));
                    viewFlipper.setDisplayedChild(viewFlipper
                            .indexOfChild(progressView));
                    cleanButton.setVisibility(View.GONE);
                    break;
            }
        }
    }

    @Override
    protected void cleanSelected() {
        List history = dataSource.getSelectedData();
        new SuggestionDeleteTask(presenter.cleaner, presenter)
                .execute(new List[]{history});
        // The callback fires as soon as the clean task is started, not when it finishes.
        notifyCallback();
    }

    @Override
    public void showFiles(List<SearchResult> searches) {
        // Cleaned entries are dropped from the cached history as well as the list. Otherwise a
        // later showData() that reuses searchHistory would show them again.
        searchHistory.removeAll(searches);
        dataSource.removeAll(searches);
    }

}
