/*
 * Shows running processes in two headed groups, user and system, lets the user pick some to kill,
 * and lets rows be locked. showData() either takes a ProcessesAnalysis passed in or, when none is
 * given, shows the progress view and starts CleanProcessLoadTask. refreshList() rebuilds the whole
 * list from results and switches to the idle view. The sort menu is enabled only in that state,
 * through the viewState field that onPrepareOptionsMenu() reads. Between onStart() and onStop() a
 * memory bar controller is registered with the app's storage.
 */
package in.syrino.android_cleaner.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import in.syrino.android_cleaner.AndroidCleaner;
import in.syrino.android_cleaner.R;
import in.syrino.android_cleaner.analysis.analyzers.Analyzer;
import in.syrino.android_cleaner.analysis.analyzers.CleanCategory;
import in.syrino.android_cleaner.analysis.analyzers.ProcessesAnalysis;
import in.syrino.android_cleaner.core.MemoryStatsCollector;
import in.syrino.android_cleaner.core.list.ItemList;
import in.syrino.android_cleaner.core.list.ListItem;
import in.syrino.android_cleaner.core.model.ProcessInfo;
import in.syrino.android_cleaner.core.model.ProcessType;
import in.syrino.android_cleaner.core.cleaners.ProcessManager;
import in.syrino.android_cleaner.settings.LockedProcesses;
import in.syrino.android_cleaner.ui.activity.ViewState;
import in.syrino.android_cleaner.ui.items.DefaultItemFactory;
import in.syrino.android_cleaner.ui.items.ProcessHeaderItem;
import in.syrino.android_cleaner.ui.items.ProcessItemRow;
import in.syrino.android_cleaner.ui.view.LockController;
import in.syrino.android_cleaner.ui.view.LockableSwipeListView;
import in.syrino.android_cleaner.ui.view.SizeBarView;

import java.util.ArrayList;
import java.util.List;

/**
 * Process kill analysis
 * 
 */
public class CleanProcessesFragment extends BaseCleaningFragment<Analyzer>
        implements LockController {

    /**
     * Created in onCreate(); sortBy() changes its field, and refreshList() applies it to each
     * group separately.
     */
    private ProcessSorter sorter;
    /**
     * Set by showData() when results are passed in. refreshList() and cleanSelected() read it.
     */
    ProcessesAnalysis results;
    /**
     * Null until setViewState() first runs while attached, so the sort item stays disabled before
     * the first list is shown.
     */
    private ViewState viewState;
    private MemoryStatsCollector memoryBarController;

    @Override
    protected void initialize(Context appContext, Analyzer results) {
    }

    @Override
    protected void showData(Analyzer results) {
        ProcessesAnalysis data = (ProcessesAnalysis)results;
        this.dataSource = new ItemList();
        // A null result means no analysis was handed in, so processes are loaded here instead;
        // results is not set in this branch.
        if (data == null) {
            setViewState(ViewState.REFRESHING);
            FragmentActivity activity = getActivity();
            ProcessManager processManager = new ProcessManager(activity);
            new CleanProcessLoadTask(this, activity, processManager).execute();
        } else {
            this.results = data;
            refreshList();
        }
    }

    @Override
    protected CleanCategory getCategory() {
        return CleanCategory.PROCESSES;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        this.sorter = new ProcessSorter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container,
                                           savedInstanceState);
        SizeBarView memoryBar = (SizeBarView)rootView.findViewById(
                R.id.ram_size_bar);
        // Created here because it needs the inflated size bar; onStart(), which comes after
        // onCreateView() in the fragment lifecycle, registers it.
        memoryBarController = new MemoryStatsCollector(memoryBar);
        LockableSwipeListView list = (LockableSwipeListView)listView;
        // Registers this fragment as the list's LockController, whose setItemLocked() handles a
        // row being locked or unlocked.
        list.setController(this);
        return rootView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_processes;
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStop() unregisters this same instance, so it is registered only while the fragment is
        // started.
        AndroidCleaner.getStorage().start(memoryBarController);
    }

    @Override
    public void onStop() {
        super.onStop();
        AndroidCleaner.getStorage().stop(memoryBarController);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.activity_clean_processes, menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Sorting is allowed only when the list is idle, not while the scanning view is shown.
        boolean isIdle = viewState == ViewState.IDLE;
        menu.findItem(R.id.sort).setEnabled(isIdle);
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
    
    private void sortBy(ProcessSortField sortField) {
        sorter.setSortField(sortField);
        refreshList();
    }

    void refreshList() {
        dataSource.clearItems();
        List<ProcessInfo> processes = results.allProcesses;
        // A process whose category is neither USER nor SYSTEM ends up in no group and is not
        // shown. Both lists are new, so sorting them leaves results.allProcesses in its original
        // order.
        List<ProcessInfo> userProcesses = filterByType(processes, ProcessType.USER);
        List<ProcessInfo> systemProcesses = filterByType(processes, ProcessType.SYSTEM);
        sorter.sort(userProcesses);
        sorter.sort(systemProcesses);
        DefaultItemFactory converter = new DefaultItemFactory();
        int userProcessesHeader = R.string.user_processes;
        // Each header carries its group's row count; e.g. 3 user processes give a header with 3
        // followed by 3 rows, and an empty group still gets its header, with 0.
        dataSource.addItem(new ProcessHeaderItem(userProcessesHeader,
                userProcesses.size()));
        for (ProcessInfo process : userProcesses) {
            ListItem item = converter.createItem(process);
            dataSource.addItem(item);
        }
        int systemProcessesHeader = R.string.system_processes;
        dataSource.addItem(new ProcessHeaderItem(systemProcessesHeader,
                systemProcesses.size()));
        for (ProcessInfo process : systemProcesses) {
            ListItem item = converter.createItem(process);
            dataSource.addItem(item);
        }
        dataSource.notifyChanged();
        setViewState(ViewState.IDLE);
    }

    private static List<ProcessInfo> filterByType(
                            List<ProcessInfo> processes,
                            ProcessType type) {
        // Builds a new list in input order; the input list is not changed.
        List<ProcessInfo> result = new ArrayList<ProcessInfo>();
        for (ProcessInfo process : processes) {
            if (process.category == type) {
                result.add(process);
            }
        }
        return result;
    }

    private void setViewState(ViewState state) {
        // When the fragment is not attached nothing happens, not even the viewState update, since
        // the views and getString() need an attached fragment.
        if (isAdded()) {
            viewState = state;
            switch (state) {
                case IDLE:
                    viewFlipper.setDisplayedChild(viewFlipper
                            .indexOfChild(contentView));
                    cleanButton.setVisibility(View.VISIBLE);
                    updateCleanButton();
                    // Makes the system run onPrepareOptionsMenu() again, so the sort item picks up
                    // the idle state.
                    getActivity().invalidateOptionsMenu();
                    break;
                case REFRESHING:
                    progressText.setText(
                            getString(R.string.processes_scanning));
                    viewFlipper.setDisplayedChild(viewFlipper
                            .indexOfChild(progressView));
                    cleanButton.setVisibility(View.GONE);
                    break;
            }
        }
    }

    @Override
    protected void cleanSelected() {
        List selected = dataSource.getSelectedData();
        ProcessesAnalysis analysis = results;
        // Each selected process is killed first. It is then removed from both analysis lists, and
        // refreshList() rebuilds the visible list, so the headers count the rows that are left.
        for (ProcessInfo process : (List<ProcessInfo>) selected) {
            analysis.state.killBackgroundProcess(process.packageName);
        }
        analysis.userProcesses.removeAll(selected);
        analysis.allProcesses.removeAll(selected);
        refreshList();
        notifyCallback();
    }

    @Override
    public void setItemLocked(int position, boolean locked) {
        // The position is the list view's position, which counts header rows; the cast assumes it
        // points at a process row.
        ProcessItemRow item = (ProcessItemRow)listView.getItemAtPosition(
                                                               position);
        ProcessInfo process = item.data;
        // The in-memory flag changes even when the fragment has no activity; the setting is only
        // saved when a context is available.
        process.locked = locked;
        Context context = getActivity();
        if (context != null) {
            Context appContext = context.getApplicationContext();
            LockedProcesses lockedProcesses = new LockedProcesses(appContext);
            String packageName = process.packageName;
            // Both branches store the new state for the package, so locking and then unlocking a
            // row leaves it saved as false.
            if (locked) {
                lockedProcesses.setLocked(packageName, true);
            } else {
                lockedProcesses.setLocked(packageName, false);
            }
        }
    }

    @Override
    protected void updateCleanButton() {
        // The base class runs first, and this then replaces the button text with the processes
        // plural.
        super.updateCleanButton();
        List<?> selected = dataSource.getSelectedData();
        int quantity = selected.size();
        // With nothing selected the count is raised to 1, so the label uses the form for one item;
        // 4 selected keeps 4 and picks the plural form for 4.
        if (quantity == 0) {
            quantity = 1;
        }
        String text = getResources()
                .getQuantityString(R.plurals.clean_processes, quantity);
        cleanButton.setText(text);
    }

}
