/*
 * Replaces the ActivityManager with static lists: start() installs a package, adds a process with
 * pid 1000 plus the count of earlier ones and records its memory by pid. Memory queries and kill
 * requests are answered from this state. The state is static, so clear() must run before each
 * test.
 */
package in.syrino.android_cleaner.core.cleaners;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;

import in.syrino.android_cleaner.AppRun;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;

/**
 * Stands in for the system's running processes (use with @Config(shadows = RunningProcesses.class)):
 * start() installs a package and runs one process of it with the given memory; the memory of each
 * process is answered by pid, and every package whose background processes are killed is kept in
 * killed.
 */
@Implements(ActivityManager.class)
public class RunningProcesses extends ShadowActivityManager {
    /**
     * Only records the packages passed to killBackgroundProcesses; no process is removed from
     * running.
     */
    public static final List<String> killed = new ArrayList<>();
    private static final List<ActivityManager.RunningAppProcessInfo> running = new ArrayList<>();
    private static final Map<Integer, Integer> pssByPid = new HashMap<>();

    public static void start(String packageName, String label, int flags, int pssKb) {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf(context.getPackageManager()).installPackage(AppRun.packageInfo(packageName, label, flags));
        // Pids are 1000, 1001 and so on, and they stay unique only while clear() empties running
        // and pssByPid together.
        int pid = 1000 + running.size();
        running.add(new ActivityManager.RunningAppProcessInfo(packageName, pid, new String[] {packageName}));
        pssByPid.put(pid, pssKb);
        // The whole list is passed again each time, so processes started earlier stay visible.
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(running);
    }

    @Implementation
    protected Debug.MemoryInfo[] getProcessMemoryInfo(int[] pids) {
        Debug.MemoryInfo[] infos = new Debug.MemoryInfo[pids.length];
        for (int i = 0; i < pids.length; i++) {
            infos[i] = new Debug.MemoryInfo();
            // Each pid's value from start() is reported as otherPss, in KB.
            infos[i].otherPss = pssByPid.get(pids[i]);
        }
        return infos;
    }

    @Implementation
    @Override
    protected void killBackgroundProcesses(String packageName) {
        killed.add(packageName);
    }

    /** Stops every process; call before each test. */
    public static void clear() {
        killed.clear();
        running.clear();
        pssByPid.clear();
    }
}
