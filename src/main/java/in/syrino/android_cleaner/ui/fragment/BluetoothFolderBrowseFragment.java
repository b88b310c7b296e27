/*
 * Browses one directory in the Bluetooth-folder clean category by supplying BaseCleanFragment with
 * its category-specific parts. These are the category, a BluetoothFilesCleaner over external media
 * files and the locked downloads, the loading and cleaning messages, and grouped display.
 * newInstance opens the folder on the new fragment before returning it. createChild builds a child
 * for a given directory through the same factory, so each child is again a
 * BluetoothFolderBrowseFragment.
 */
package in.syrino.android_cleaner.ui.fragment;

import android.content.ContentResolver;

import in.syrino.android_cleaner.analysis.analyzers.BluetoothFolderAnalyzer;
import in.syrino.android_cleaner.analysis.analyzers.CleanCategory;
import in.syrino.android_cleaner.core.cleaners.BaseCleaner;
import in.syrino.android_cleaner.core.cleaners.BluetoothFilesCleaner;
import in.syrino.android_cleaner.core.cleaners.MediaFilesSource;
import in.syrino.android_cleaner.settings.LockedDownloads;
import in.syrino.android_cleaner.R;

import java.io.File;

public final class BluetoothFolderBrowseFragment extends BaseCleanFragment<BluetoothFolderAnalyzer> {

    public static BluetoothFolderBrowseFragment newInstance(File directory) {
        BluetoothFolderBrowseFragment browseFragment = new BluetoothFolderBrowseFragment();
        // openFolder runs on the bare fragment, before it is attached or has any view.
        browseFragment.openFolder(directory);
        return browseFragment;
    }

    @Override
    protected final CleanCategory getCategory() {
        return CleanCategory.BLUETOOTH_FOLDER;
    }

    @Override
    protected final BaseCleaner createCleaner(ContentResolver contentResolver, LockedDownloads lockedDownloads) {
        // A new cleaner is built on each call, reading external media through the given
        // ContentResolver and sharing the lockedDownloads passed in.
        return new BluetoothFilesCleaner(MediaFilesSource.forExternal(contentResolver), lockedDownloads);
    }

    @Override
    protected final String getCleaningMessage() {
        return getString(R.string.bluetooth_folder_cleaning);
    }

    @Override
    protected final String getLoadingMessage() {
        return getString(R.string.bluetooth_folder_loading);
    }

    @Override
    protected final boolean isGrouped() {
        return true;
    }

    @Override
    protected final BaseCleanFragment createChild(File directory) {
        return BluetoothFolderBrowseFragment.newInstance(directory);
    }
}
