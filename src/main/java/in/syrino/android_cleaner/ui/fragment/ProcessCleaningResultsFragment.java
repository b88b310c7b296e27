/*
 * Shows the processes a cleaning run removed, with a menu to sort them by size or by name.
 * loadData() keeps the ProcessesAnalysis and a fresh ItemList, then refreshList() sorts
 * results.removedProcesses and adds one ProcessItemRow per process. Each sort choice sets the
 * sorter's field and rebuilds the whole list.
 */
package in.syrino.android_cleaner.ui.fragment;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import in.syrino.android_cleaner.R;
import in.syrino.android_cleaner.analysis.analyzers.Analyzer;
import in.syrino.android_cleaner.analysis.analyzers.CleanCategory;
import in.syrino.android_cleaner.analysis.analyzers.ProcessesAnalysis;
import in.syrino.android_cleaner.core.list.ItemList;
import in.syrino.android_cleaner.core.model.ProcessInfo;
import in.syrino.android_cleaner.ui.items.ProcessItemRow;

import java.util.List;

public class ProcessCleaningResultsFragment extends BaseResultsFragment<Analyzer> {

    private ProcessSorter sorter;
    private ProcessesAnalysis results;

    @Override
    protected void loadData(Analyzer results) {
        // A result that is not a ProcessesAnalysis fails this cast with ClassCastException.
        this.results = (ProcessesAnalysis)results;
        itemList = new ItemList();
        refreshList();
    }

    @Override
    protected CleanCategory getCategory() {
        return CleanCategory.PROCESSES;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Created before onCreateView(), where loading the results runs refreshList(), which
        // sorts with it.
        this.sorter = new ProcessSorter();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.activity_clean_processes, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch(item.getItemId()) {
            case R.id.menu_sort_by_size:
                sortBy(ProcessSortField.PROCESS_SIZE);
                break;
            case R.id.menu_sort_alphabetically:
                sortBy(ProcessSortField.NAME);
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }
    
    /**
     * Whether picking the same field twice changes the order is up to ProcessSorter; the list is
     * rebuilt either way.
     */
    private void sortBy(ProcessSortField sortField) {
        sorter.setSortField(sortField);
        refreshList();
    }

    private void refreshList() {
        ItemList list = itemList;
        list.clearItems();
        // The sorter acts on the analysis list itself, so rows follow the order that list has
        // afterwards.
        List<ProcessInfo> processes = results.removedProcesses;
        sorter.sort(processes);
        for (ProcessInfo process : processes) {
            list.addItem(new ProcessItemRow(process, false));
        }
        list.notifyChanged();
    }

}
