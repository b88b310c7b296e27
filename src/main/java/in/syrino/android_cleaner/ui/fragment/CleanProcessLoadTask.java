/*
 * Runs a ProcessesAnalysis away from the main thread and hands the result to a
 * CleanProcessesFragment. doInBackground builds and analyzes it, and onPostExecute, on the main
 * thread, stores it in the fragment and refreshes the list.
 */
package in.syrino.android_cleaner.ui.fragment;

import android.content.Context;
import android.os.AsyncTask;

import in.syrino.android_cleaner.core.cleaners.ProcessManager;
import in.syrino.android_cleaner.analysis.analyzers.ProcessesAnalysis;

final class CleanProcessLoadTask extends AsyncTask {
    private final Context context;
    private final ProcessManager processManager;
    final CleanProcessesFragment fragment;

    @Override
    protected final Object doInBackground(Object[] objArr) {
        ProcessesAnalysis processesAnalysis = new ProcessesAnalysis(this.context, this.processManager);
        processesAnalysis.analyze();
        return processesAnalysis;
    }

    public CleanProcessLoadTask(CleanProcessesFragment cleanProcessesFragment, Context context, ProcessManager processManager) {
        this.fragment = cleanProcessesFragment;
        this.context = context;
        this.processManager = processManager;
    }

    @Override
    protected final void onPostExecute(Object obj) {
        // Written on the main thread, so refreshList sees the new results directly.
        this.fragment.results = (ProcessesAnalysis) obj;
        this.fragment.refreshList();
    }
}
