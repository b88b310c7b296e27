/*
 * Lists apps with large caches, taken from the registered CACHE analyzer, as sortable rows under a
 * summary of item count and total size. onCreate copies the analyzer's packages and total, starts
 * with a size sort and builds the list. Menu items change the sort field, and picking the field
 * already in use flips its direction. refreshList rebuilds every row from the sorted copy, and the
 * activity acts as the ItemLauncher that opens an item's launch intent.
 */
package in.syrino.android_cleaner.ui.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;

import in.syrino.android_cleaner.AndroidCleaner;
import in.syrino.android_cleaner.R;
import in.syrino.android_cleaner.analysis.analyzers.CacheAnalyzer;
import in.syrino.android_cleaner.analysis.analyzers.CleanCategory;
import in.syrino.android_cleaner.core.ItemLauncher;
import in.syrino.android_cleaner.core.SizeFormatter;
import in.syrino.android_cleaner.core.list.ItemList;
import in.syrino.android_cleaner.core.list.ItemListAdapter;
import in.syrino.android_cleaner.core.model.AnalysisItem;
import in.syrino.android_cleaner.ui.fragment.AnalysisSorter;
import in.syrino.android_cleaner.ui.fragment.SortMode;
import in.syrino.android_cleaner.ui.items.CacheAppRow;

import java.util.ArrayList;
import java.util.List;

public class CleanCacheActivity extends BaseActivity implements ItemLauncher {

    /**
     * This activity's own copy of the analyzer's packages, filled by addAll. Sorting reorders this
     * copy in place and leaves the analyzer's list as it was.
     */
    private final List<AnalysisItem> cacheItems = new ArrayList<AnalysisItem>();
    /**
     * Holds the rows shown by the ListView. It is emptied and refilled on every refresh.
     */
    private final ItemList itemAdapter = new ItemList();
    private AnalysisSorter sorter;
    /**
     * Read once in onCreate and used only for the summary text.
     */
    private long totalSize;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clean_cache);

        final AndroidCleaner app = AndroidCleaner.getInstance(this);
        final CacheAnalyzer analyzer = (CacheAnalyzer) app.analyzerRegistry.getAnalyzer(CleanCategory.CACHE);
        cacheItems.addAll(analyzer.largePackages);
        totalSize = analyzer.totalSize;

        sorter = new AnalysisSorter(false);
        // Starts sorted by size, so the first tap on sort by size reverses the order instead of
        // keeping it.
        sorter.sortMode = SortMode.SIZE;

        final ListView listView = (ListView) findViewById(R.id.clean_cache_listView);
        listView.setAdapter(new ItemListAdapter(this, itemAdapter));

        final TextView summary = (TextView) findViewById(R.id.summary_text_view);
        // The summary is built once here from the item count and the formatted total. Re-sorting
        // does not change it.
        final String summaryString = getString(R.string.summary_of_cache, cacheItems.size(),
                SizeFormatter.formatSize(totalSize));
        summary.setText(summaryString);

        refreshList();
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.activity_clean_cache, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        final boolean handled;
        switch (item.getItemId()) {
            case R.id.menu_sort_by_size:
                setSortOrder(SortMode.SIZE);
                handled = true;
                break;
            case R.id.menu_sort_alphabetically:
                setSortOrder(SortMode.ALPHABETICAL);
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    /**
     * Choosing the same field twice toggles the direction. Choosing a different field does not
     * reset the reversed state. For example, SIZE tapped twice gives a reversed size order, and
     * switching to ALPHABETICAL then keeps that reversal.
     */
    private void setSortOrder(final int sortOrder) {
        if (sorter.sortMode == sortOrder) {
            sorter.reverse();
        }
        sorter.sortMode = sortOrder;
        refreshList();
    }

    private void refreshList() {
        // Rows are cleared and rebuilt from scratch after each sort. notifyChanged then tells the
        // list adapter to redraw.
        itemAdapter.clearItems();
        sorter.sort(cacheItems);
        for (final AnalysisItem cacheApp : cacheItems) {
            final CacheAppRow adapter = new CacheAppRow(cacheApp, CleanCacheActivity.this);
            itemAdapter.addItem(adapter);
        }
        itemAdapter.notifyChanged();
    }

    /**
     * item.launchIntent is passed to startActivity as is.
     */
    @Override
    public final void launchItem(final AnalysisItem item) {
        startActivity(item.launchIntent);
    }
}
