/*
 * Lists Google Play search history entries from a GooglePlayAnalysis as plain rows. loadData()
 * builds a new ItemList with one SearchHistoryRow per entry, in the order of the history list, and
 * notifies it once after all rows are added.
 */
package in.syrino.android_cleaner.ui.fragment;

import in.syrino.android_cleaner.analysis.analyzers.Analyzer;
import in.syrino.android_cleaner.analysis.analyzers.CleanCategory;
import in.syrino.android_cleaner.analysis.analyzers.GooglePlayAnalysis;
import in.syrino.android_cleaner.core.list.ItemList;
import in.syrino.android_cleaner.core.model.SearchResult;
import in.syrino.android_cleaner.ui.items.SearchHistoryRow;

/**
 * Fragment shows cleaned Google Play search history 
 * 
 */
public class GooglePlaySearchHistoryCleaningResultsFragment
                                  extends BaseResultsFragment<Analyzer> {

    @Override
    protected void loadData(Analyzer results) {
        GooglePlayAnalysis history = (GooglePlayAnalysis)results;
        itemList = new ItemList();
        for (SearchResult result : history.history) {
            itemList.addItem(new SearchHistoryRow(result, false));
        }
        itemList.notifyChanged();
    }

    @Override
    protected CleanCategory getCategory() {
        return CleanCategory.GOOGLE_PLAY;
    }

}
