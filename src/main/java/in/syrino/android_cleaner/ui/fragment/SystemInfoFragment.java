/*
 * Shows one row per usage report held in the app's storage and keeps the rows in step with it.
 * onActivityCreated() replays the reports already stored. Between onStart() and onStop() the
 * fragment is a storage listener: added reports become rows, removed ones are looked up by key and
 * dropped, and value changes just redraw the list. Each row gets this fragment as its listener,
 * and openProcesses() starts the process-cleaning screen.
 */
package in.syrino.android_cleaner.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import in.syrino.android_cleaner.AndroidCleaner;
import in.syrino.android_cleaner.R;
import in.syrino.android_cleaner.core.StatsListener;
import in.syrino.android_cleaner.core.list.ItemList;
import in.syrino.android_cleaner.core.list.ItemListAdapter;
import in.syrino.android_cleaner.core.list.ListItem;
import in.syrino.android_cleaner.core.model.CacheEntry;
import in.syrino.android_cleaner.core.model.InfoReport;
import in.syrino.android_cleaner.ui.activity.CleanProcessesActivity;
import in.syrino.android_cleaner.ui.items.ProcessEventListener;
import in.syrino.android_cleaner.ui.items.UsageRow;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class SystemInfoFragment extends Fragment
        implements StatsListener, ProcessEventListener {

    /**
     * Kept for the fragment's life and shared with each adapter made in onCreateView(), so rows
     * outlive a destroyed view.
     */
    private final ItemList items = new ItemList();
    /**
     * Maps a report's key to the report, because removal events carry only the key.
     */
    private final Map<UUID, InfoReport> processesById;
    private ItemListAdapter usageAdapter;

    public SystemInfoFragment() {
        this.processesById = new HashMap<UUID, InfoReport>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                                      Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_system_info, container,
                                                                    false);
        ListView usageListView = (ListView)view.findViewById(
                R.id.usage_list_view);
        // A new adapter per view, over the same items. onValuesChanged() relies on it being set,
        // and it is, since listening starts in onStart(), after onCreateView().
        this.usageAdapter = new ItemListAdapter(getActivity(), items);
        usageListView.setAdapter(usageAdapter);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Reports already in storage are replayed first, into an emptied list, so a recreated view
        // shows each once. New ones arrive through onReportAdded() once onStart() registers the listener.
        items.clearItems();
        for (InfoReport report : AndroidCleaner.getStorage().getResults()) {
            onReportAdded(report);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        AndroidCleaner.getStorage().start(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        AndroidCleaner.getStorage().stop(this);
    }

    @Override
    public void onReportAdded(InfoReport usage) {
        UsageRow row = new UsageRow(usage, this);
        // Reports are indexed by key so onReportRemoved can find the row to remove.
        processesById.put(usage.key, usage);
        items.addItem(row);
        items.notifyChanged();
    }

    /**
     * Drops the row for that report.
     */
    @Override
    public void onReportRemoved(UUID key) {
        InfoReport usage = this.processesById.get(key);
        // The row is found by its report object; an unknown key gives a null report from the map
        // here.
        ListItem item = items.findItemByData(usage);
        items.removeItem(item);
        items.notifyChanged();
    }

    @Override
    public void onValuesChanged(UUID trackerKey, List<CacheEntry> cache) {
        // The arguments are not used; the adapter is simply told to redraw every row.
        usageAdapter.notifyDataSetChanged();
    }

    @Override
    public void openProcesses() {
        Intent intent = new Intent(getActivity(),
                                   CleanProcessesActivity.class);
        startActivity(intent);
    }
}
