/*
 * Lists running app processes grouped by package, measures their memory, and kills the background
 * processes of user apps. doAnalysis resets the counters and lists held in the shared
 * ProcessManager and walks the running processes alongside their memory info. It files each
 * package once as SYSTEM or USER, honouring the locked set from LockedProcesses, then copies the
 * resulting lists and memory total into this object's public fields. doClean kills each unlocked
 * entry of userProcesses through the ProcessManager. Progress and status go out through the
 * IntEventListener callbacks, which this class implements itself.
 */
package in.syrino.android_cleaner.analysis.analyzers;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Debug;

import in.syrino.android_cleaner.R;
import in.syrino.android_cleaner.core.model.ProcessInfo;
import in.syrino.android_cleaner.core.model.ProcessType;
import in.syrino.android_cleaner.core.cleaners.IntEventListener;
import in.syrino.android_cleaner.core.cleaners.ProcessManager;
import in.syrino.android_cleaner.settings.LockedProcesses;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ProcessesAnalysis extends Analyzer implements IntEventListener {

    public final ProcessManager state;
    public long totalMemory;
    public List<ProcessInfo> userProcesses;
    public List<ProcessInfo> allProcesses;
    public List<ProcessInfo> removedProcesses;

    public ProcessesAnalysis(final Context applicationContext, final ProcessManager stupidStorage) {
        super(applicationContext);
        state = stupidStorage;
        userProcesses = new ArrayList<>();
        allProcesses = new ArrayList<>();
    }

    @Override protected final int doAnalysis() {
        notifyStatus(getContext().getString(R.string.additional_process_analysis_info));
        final ProcessManager state = this.state;
        state.selectedItems.clear();
        state.ignoredItems.clear();
        state.memoryBytes = 0L;
        state.killedCount = 0;
        state.processCount = 0;

        final List<ActivityManager.RunningAppProcessInfo> running = state.activityManager.getRunningAppProcesses();
        if (running != null) {
            final Set<String> excluded = new LockedProcesses(state.context).getLockedProcesses();
            final Map<String, ProcessInfo> processed = new HashMap<>();

            final int[] pids = ProcessManager.runningPids(running);
            // The loop reads memoryInfos at the same index as running, so it relies on runningPids
            // keeping the order of running.
            final Debug.MemoryInfo[] memoryInfos = state.activityManager.getProcessMemoryInfo(pids);

            final int length = running.size();

            for (int index = 0; index < length; index++) {
                final ActivityManager.RunningAppProcessInfo info = running.get(index);
                // Skip this app's own process
                if (info.pkgList.length != 0 && !"in.syrino.android_cleaner".equals(info.pkgList[0])) {
                    // Only the first package of a process is used as its key.
                    final String packageName = info.pkgList[0];
                    final boolean isLocked = excluded.contains(packageName);
                    ProcessInfo processInfo = processed.get(packageName);
                    // Total PSS is reported in kilobytes, so multiplying by 1024 gives bytes: 2048
                    // KB becomes 2,097,152 bytes.
                    final long packageSize = memoryInfos[index].getTotalPss() * 1024L;

                    // A later process of an already seen package adds its memory to the existing
                    // entry instead of creating a new one, so each package is counted once.
                    if (processInfo != null) processInfo.size += packageSize; else try {
                        final ApplicationInfo appInfo = state.packageManager.getApplicationInfo(packageName, 0);
                        final String applicationName = state.packageManager.getApplicationLabel(appInfo).toString();
                        if ((appInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                            processInfo = new ProcessInfo(ProcessType.SYSTEM, packageName, applicationName, packageSize, appInfo, isLocked);
                            // processCount counts unlocked system packages and killedCount below
                            // counts unlocked user packages; locked packages still appear in the
                            // lists.
                            if (!isLocked) ++state.processCount;
                        } else {
                            processInfo = new ProcessInfo(ProcessType.USER, packageName, applicationName, packageSize, appInfo, isLocked);
                            state.selectedItems.add(processInfo);
                            onPositionSet(state.selectedItems.size());
                            if (!isLocked) ++state.killedCount;
                        }
                        state.ignoredItems.add(processInfo);
                        processed.put(packageName, processInfo);
                    } catch (final PackageManager.NameNotFoundException ignored) {}

                    // Only unlocked user packages count toward the memory total, including the
                    // sizes merged from their later processes.
                    if (!isLocked && processInfo != null && processInfo.category == ProcessType.USER)
                        state.memoryBytes += packageSize;

                    onRangeSet(index, length);
                }
            }
        }

        // These fields take the ProcessManager's own lists by reference, so the next analysis
        // clears what they show.
        userProcesses = state.selectedItems;
        allProcesses = state.ignoredItems;
        totalMemory = state.memoryBytes;

        final int killedCount = state.killedCount;
        final int processCount = state.processCount;
        final Resources resources = getContext().getResources();
        final String killedText = resources.getQuantityString(
            R.plurals.processes_quantity, killedCount, Integer.valueOf(killedCount));
        final String remainingText = resources.getQuantityString(
            R.plurals.processes_quantity, processCount, Integer.valueOf(processCount));
        final String summary = getContext().getString(
            R.string.process_analysis_short_summary, killedText, remainingText);
        setSummary(SummaryLevel.SHORT, summary);
        return AnalysisState.FOUND;
    }

    @Override protected final int doClean() {
        int index = 0, killedCount = 0;
        final int size = userProcesses.size();
        for (final ProcessInfo item : userProcesses) {
            notifyProgress(index++, size);
            final String packageName = item.packageName;
            // Locked entries are passed over, so killedCount can end up below size, while progress
            // still steps over every entry.
            if (!item.locked) { state.killBackgroundProcess(packageName);  ++killedCount; }
        }
        // Recording the cleaned list is what makes canClean true whenever there were user
        // processes.
        removedProcesses = userProcesses;
        setSummary(SummaryLevel.SHORT,
            getContext().getString(R.string.result_processes_deleted, killedCount));
        return AnalysisMode.SUCCESS;
    }

    @Override public final boolean canClean() { return removedProcesses != null && !removedProcesses.isEmpty(); }
    @Override public final Drawable getIcon() { return getContext().getResources().getDrawable(R.drawable.ic_ram); }
    @Override public final String getName() { return getContext().getString(R.string.processes); }
    @Override public final void onPositionSet(final int progress) {
        notifyStatus(getContext().getString(R.string.additional_process_analysis_packages_info, progress)); }
    @Override public final CleanCategory getCategory() { return CleanCategory.PROCESSES; }
    @Override public final void onRangeSet(final int progress, final int total) { notifyStatusResource(progress, total); }
}
