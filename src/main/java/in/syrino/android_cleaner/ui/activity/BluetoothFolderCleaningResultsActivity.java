/*
 * Supplies the Bluetooth folder results list fragment by overriding createFragment from
 * FragmentFolderActivity.
 */
package in.syrino.android_cleaner.ui.activity;

import in.syrino.android_cleaner.ui.fragment.BluetoothFolderFragment;
import in.syrino.android_cleaner.ui.fragment.SortableListFragment;

public class BluetoothFolderCleaningResultsActivity extends FragmentFolderActivity {

    @Override
    public final SortableListFragment createFragment() {
        return BluetoothFolderFragment.newInstance();
    }
}
