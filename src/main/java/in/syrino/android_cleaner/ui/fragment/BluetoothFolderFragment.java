/*
 * Sortable list page for the Bluetooth-folder category, showing the items the analyzer holds as
 * deleted.
 */
package in.syrino.android_cleaner.ui.fragment;

import in.syrino.android_cleaner.analysis.analyzers.Analyzer;
import in.syrino.android_cleaner.analysis.analyzers.BluetoothFolderAnalyzer;
import in.syrino.android_cleaner.analysis.analyzers.CleanCategory;

import java.util.List;

public final class BluetoothFolderFragment extends SortableListFragment {

    @Override
    protected final List getItems(Analyzer summary) {
        // The cast needs the summary to be a BluetoothFolderAnalyzer; any other Analyzer throws
        // ClassCastException here.
        return ((BluetoothFolderAnalyzer) summary).deletedItems;
    }

    public static BluetoothFolderFragment newInstance() {
        return new BluetoothFolderFragment();
    }

    @Override
    protected final CleanCategory getCategory() {
        return CleanCategory.BLUETOOTH_FOLDER;
    }
}
