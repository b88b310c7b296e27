/*
 * Holds the activity and package manager services together with shared state for inspecting and
 * killing running app processes. The selected and ignored lists and the process, killed and memory
 * counters are public and mutable; this class only creates them empty, and callers fill and read
 * them.
 */
package in.syrino.android_cleaner.core.cleaners;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;

import in.syrino.android_cleaner.core.model.ProcessInfo;

import java.util.ArrayList;
import java.util.List;

public final class ProcessManager {
    public final Context context;
    public final ActivityManager activityManager;
    public final PackageManager packageManager;

    public final List<ProcessInfo> selectedItems;
    public final List<ProcessInfo> ignoredItems;

    public int processCount;
    public int killedCount;
    public long memoryBytes;

    public ProcessManager(Context c) {
        this.context = c;

        this.activityManager =
            (ActivityManager) c.getSystemService(Context.ACTIVITY_SERVICE);
        this.packageManager = c.getPackageManager();

        this.selectedItems = new ArrayList<>();
        this.ignoredItems = new ArrayList<>();
    }

    /**
     * Returns the pid of each process in list order, so three entries give a three-element array
     * and an empty list gives an empty array.
     */
    public static int[] runningPids(List<ActivityManager.RunningAppProcessInfo> procs) {
        int[] result = new int[procs.size()];
        for (int i = 0; i != result.length; ++i) {
            result[i] = procs.get(i).pid;
        }
        return result;
    }

    public final void killBackgroundProcess(String packageName) {
        this.activityManager.killBackgroundProcesses(packageName);
    }
}
