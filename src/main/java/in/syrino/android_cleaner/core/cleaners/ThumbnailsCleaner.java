/*
 * Scans the hidden .thumbnails folder inside the public DCIM directory by passing it, with the
 * listener, to the inherited directory scan.
 */
package in.syrino.android_cleaner.core.cleaners;

import android.os.Environment;

import in.syrino.android_cleaner.settings.LockedDownloads;

import java.io.File;

public final class ThumbnailsCleaner extends BaseCleaner {
    public ThumbnailsCleaner(MediaFilesSource source, LockedDownloads LockedDownloads){
        super(source, LockedDownloads);
    }
    @Override
    public void scan(ScanListener listener){
        scan(getThumbnailsDir(), listener);
    }

    /**
     * Returns the path even if the folder has not been created.
     */
    public static File getThumbnailsDir(){
        File dir=Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        return new File(dir, ".thumbnails");
    }
}
