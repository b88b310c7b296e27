/*
 * Browse-and-clean screen for the Bluetooth folder. onCreate sets the folder field before calling
 * super.onCreate, and createFragment passes that folder to BluetoothFolderBrowseFragment.
 */
package in.syrino.android_cleaner.ui.activity;

import android.os.Bundle;

import in.syrino.android_cleaner.analysis.analyzers.BluetoothFolderAnalyzer;
import in.syrino.android_cleaner.analysis.analyzers.CleanCategory;
import in.syrino.android_cleaner.core.cleaners.BluetoothFilesCleaner;
import in.syrino.android_cleaner.ui.fragment.BaseCleanFragment;
import in.syrino.android_cleaner.ui.fragment.BluetoothFolderBrowseFragment;

import java.io.File;

public class CleanBluetoothFolderActivity extends FolderActivity {

    private File folder;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        final BluetoothFolderAnalyzer analyzer = (BluetoothFolderAnalyzer) getComponent(
                CleanCategory.BLUETOOTH_FOLDER);

        // Filled before super.onCreate, so the field already holds the directory by the time any
        // base-class setup reaches createFragment.
        folder = BluetoothFilesCleaner.getBluetoothDir();

        super.onCreate(savedInstanceState);
    }

    @Override
    public final BaseCleanFragment createFragment() {
        return BluetoothFolderBrowseFragment.newInstance(folder);
    }
}
