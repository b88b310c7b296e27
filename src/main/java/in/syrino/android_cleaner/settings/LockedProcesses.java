/*
 * Keeps the set of locked package names as one string set in the private locked_processes.prefs
 * file.
 */
package in.syrino.android_cleaner.settings;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * 已经加锁的进程
 */
public final class LockedProcesses {
    private final SharedPreferences prefs;

    public LockedProcesses(Context context) {
        prefs = context.getSharedPreferences("locked_processes.prefs", Context.MODE_PRIVATE);
    }

    public Set<String> getLockedProcesses() {
        // Returns a read-only view, which is empty when nothing has been stored.
        Set<String> set = prefs.getStringSet("lockedProcesses", Collections.<String>emptySet());
        return Collections.unmodifiableSet(set);
    }

    public void setLocked(String packageName, boolean locked) {
        Set<String> keys = getLockedProcesses();
        // A fresh HashSet is written back rather than editing the set SharedPreferences returned,
        // which its contract forbids. Adding a name already present, or removing one that is
        // absent, leaves the set unchanged.
        Set<String> newKeys = new HashSet<>(keys);
        if (locked) {
            newKeys.add(packageName);
        } else {
            newKeys.remove(packageName);
        }
        SharedPreferences.Editor editor = prefs.edit();
        editor.putStringSet("lockedProcesses", newKeys);
        editor.apply();
    }

}
