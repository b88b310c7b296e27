/*
 * Scans the cache directory of the com.google.android.apps.maps app under external storage by
 * handing it, with the listener, to the scan(File, listener) inherited from BaseCleaner.
 */
package in.syrino.android_cleaner.core.cleaners;

import android.os.Environment;

import java.io.File;

import in.syrino.android_cleaner.settings.LockedDownloads;

/**
 * 谷歌地图缓存清理器
 */
public final class MapsCacheCleaner extends BaseCleaner {

    public MapsCacheCleaner(MediaFilesSource source, LockedDownloads lockedFiles) {
        super(source, lockedFiles);
    }

    @Override public void scan(ScanListener listener) {
        scan(new File(Environment.getExternalStorageDirectory(),
                "Android/data/com.google.android.apps.maps/cache"), listener);
    }
}
