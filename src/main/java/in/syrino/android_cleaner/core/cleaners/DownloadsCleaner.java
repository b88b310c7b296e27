package in.syrino.android_cleaner.core.cleaners;

import android.os.Environment;

import in.syrino.android_cleaner.settings.LockedDownloads;

/**
 * Scans only the top level of the public Downloads folder, since recursive() keeps its default of
 * false.
 */
public final class DownloadsCleaner extends BaseCleaner {
    public DownloadsCleaner(MediaFilesSource mediaFilesSource, LockedDownloads lockedDownloads) {
        super(mediaFilesSource, lockedDownloads);
    }

    @Override
    public final void scan(ScanListener scanListener) {
        scan(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), scanListener);
    }
}
