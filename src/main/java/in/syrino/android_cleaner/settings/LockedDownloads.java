/*
 * Reads per-download lock flags from the private locked_downloads.prefs file, under the given key
 * prefixed with lockedDownloads.; unset keys count as unlocked.
 */
package in.syrino.android_cleaner.settings;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 加锁的文件
 */
public final class LockedDownloads {
    public final  SharedPreferences prefs;

    public LockedDownloads(Context context) {
        prefs = context.getSharedPreferences("locked_downloads.prefs", Context.MODE_PRIVATE);
    }

    public boolean isLocked(String key) {
        key = "lockedDownloads." + key;
        return prefs.getBoolean(key, false);
    }

}
