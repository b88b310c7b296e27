/*
 * Lists the packages from a cache analysis as rows sorted by size or by name, for viewing results
 * rather than selecting them. loadData() keeps the CacheAnalyzer result and a fresh ItemList.
 * Every later change goes through refreshList(), which sorts the result's largePackages and
 * rebuilds the rows. The menu's two sort entries pick the mode, and picking the mode already in
 * use reverses the order instead.
 */
package in.syrino.android_cleaner.ui.fragment;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import in.syrino.android_cleaner.R;
import in.syrino.android_cleaner.analysis.analyzers.Analyzer;
import in.syrino.android_cleaner.analysis.analyzers.CacheAnalyzer;
import in.syrino.android_cleaner.analysis.analyzers.CleanCategory;
import in.syrino.android_cleaner.core.list.ItemList;
import in.syrino.android_cleaner.core.model.AnalysisItem;
import in.syrino.android_cleaner.ui.items.CacheAppRow;

import java.util.List;

/**
 * Fragment shows cache cleaning results
 * 
 */
public class CacheCleaningResultsFragment extends BaseResultsFragment<Analyzer> {

    private AnalysisSorter sorter;
    private CacheAnalyzer cacheResults;

    @Override
    protected void loadData(Analyzer results) {
        // The cast assumes the base class only hands this fragment a CacheAnalyzer; any other
        // Analyzer type fails here with ClassCastException.
        cacheResults = (CacheAnalyzer)results;
        itemList = new ItemList();
        refreshList();
    }

    @Override
    protected CleanCategory getCategory() {
        return CleanCategory.CACHE;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Created before onCreateView(), where loading the results calls refreshList(), which
        // sorts with it.
        this.sorter = new AnalysisSorter(false);
        this.sorter.sortMode = SortMode.SIZE;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.activity_clean_cache, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch(item.getItemId()) {
            case R.id.menu_sort_by_size:
                setSortOrder(SortMode.SIZE);
                break;
            case R.id.menu_sort_alphabetically:
                setSortOrder(SortMode.ALPHABETICAL);
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }
    
    private void setSortOrder(int order) {
        // Choosing the current mode again, e.g. SIZE while SIZE is set, calls reverse() before the
        // list is rebuilt; switching from SIZE to ALPHABETICAL leaves the sorter's direction as it
        // was.
        if (sorter.sortMode == order) {
            sorter.reverse();
        }
        sorter.sortMode = order;
        refreshList();
    }

    private void refreshList() {
        ItemList list = itemList;
        list.clearItems();
        // The sorter is applied to the analysis list itself, and rows are added in whatever order
        // that list holds afterwards.
        List<AnalysisItem> items = cacheResults.largePackages;
        sorter.sort(items);
        for (AnalysisItem item : items) {
            list.addItem(new CacheAppRow(item, null));
        }
        list.notifyChanged();
    }
}
