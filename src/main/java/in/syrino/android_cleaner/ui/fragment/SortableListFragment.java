/*
 * Base for result screens that show FileEntry rows in sorted order: subclasses supply the entries
 * through getItems, loadData sorts them with sorter and wraps each in a FileRowItem, and sortBy
 * re-sorts the rows already loaded.
 */
package in.syrino.android_cleaner.ui.fragment;

import java.util.List;

import in.syrino.android_cleaner.analysis.analyzers.Analyzer;
import in.syrino.android_cleaner.core.list.ItemList;
import in.syrino.android_cleaner.core.model.FileEntry;
import in.syrino.android_cleaner.ui.items.FileRowItem;

public abstract class SortableListFragment<T extends Analyzer> extends BaseResultsFragment<T> {

    /**
     * Must be assigned before loadData or sortBy runs, since neither creates it.
     */
    public FileSorter sorter;

    @Override
    protected final void loadData(T analysis) {
        itemList = new ItemList();
        final List<FileEntry> items = getItems(analysis);
        itemList.clearItems();
        sorter.sort(items);
        for (FileEntry item : items) {
            itemList.addItem(new FileRowItem(item));
        }
        itemList.notifyChanged();
    }

    public final void sortBy(SortField sortField) {
        sorter.setSortField(sortField);
        itemList.sortItems(sorter.createComparator());
    }

    protected abstract List<FileEntry> getItems(T analysis);

}
