/*
 * Scans the bluetooth folder at the root of external storage by passing it, with the listener, to
 * the inherited directory scan.
 */
package in.syrino.android_cleaner.core.cleaners;

import android.os.Environment;

import in.syrino.android_cleaner.settings.LockedDownloads;

import java.io.File;

public final class BluetoothFilesCleaner extends BaseCleaner {
    public BluetoothFilesCleaner(MediaFilesSource source, LockedDownloads LockedDownloads){
        super(source, LockedDownloads);
    }

    @Override
    public void scan(ScanListener listener) {
        scan(getBluetoothDir(), listener);
    }

    /**
     * Builds the path only and does not check that the folder exists.
     */
    public static File getBluetoothDir(){
        File dir=Environment.getExternalStorageDirectory();
        return new File(dir, "bluetooth");
    }
}
