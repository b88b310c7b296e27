/*
 * Cleans a list of analyzers one after another and merges their progress into one fraction from 0
 * to 1. Every analyzer is marked PENDING first. Each one then gets its own slice, and while it
 * cleans, this task receives its range updates through IntRangeListener and maps them into that
 * slice using progressStart and progressEnd. Progress reaches the ProgressCallback on the UI
 * thread, and onReset follows unless the task was cancelled.
 */
package in.syrino.android_cleaner.scan.task;

import android.os.AsyncTask;
import android.os.Looper;

import in.syrino.android_cleaner.analysis.analyzers.Analyzer;
import in.syrino.android_cleaner.analysis.analyzers.AnalysisState;
import in.syrino.android_cleaner.tasks.listener.callback.ProgressCallback;
import in.syrino.android_cleaner.core.IntRangeListener;

import java.util.List;

/**
 * Cleans the analyzers in order and gives each one an equal slice of the progress, from i/size to
 * (i+1)/size.
 */
public final class CleanAllTask extends AsyncTask<List<Analyzer>, Float, Void>
        implements IntRangeListener<Analyzer> {
    private final ProgressCallback listener;
    /**
     * Bounds of the current analyzer's slice. They are written before each clean on the worker
     * thread and read by onIntRangeChanged while that clean runs.
     */
    private float progressStart, progressEnd;

    public CleanAllTask(ProgressCallback listener) {
        this.listener = listener;
    }

    @Override
    protected Void doInBackground(List<Analyzer>... params) {
        // Makes sure the worker thread has a Looper while the analyzers clean; the looper is quit
        // after the loop.
        if (Looper.myLooper() == null) {
            Looper.prepare();
        }
        Looper looper = Looper.myLooper();
        List<Analyzer> itemList = params[0];
        for (Analyzer item : itemList) {
            // Every analyzer is marked PENDING before any cleaning starts, so all of them show as
            // waiting, not only the current one.
            item.setDataStatus(AnalysisState.PENDING);
        }
        int size = itemList.size();
        for (int i = 0; i < size; i++) {
            // For 4 analyzers and i = 1, the slice runs from 0.25 to 0.5.
            float from = (float) i / size;
            float to = ((float) i + 1) / size;
            progressStart = from;
            progressEnd = to;
            publishProgress(from);

            Analyzer analyzer = itemList.get(i);
            // The listener is attached only while clean() runs, so range updates always refer to
            // the current slice.
            analyzer.setProgressListener(this);
            analyzer.clean();
            analyzer.setProgressListener(null);
            // Cancellation is checked after each clean. A cancelled run does not publish the end
            // of its slice.
            if (isCancelled()) {
                break;
            }
            publishProgress(to);
        }
        // A cancel leaves the loop through break and also reaches this quit; an exception thrown
        // by clean() skips it.
        looper.quit();
        return null;
    }

    @Override protected void onPostExecute(Void result) {
        // An empty list publishes no progress but still reaches onReset, unless the task was
        // cancelled.
        if (!isCancelled()) {
            listener.onReset();
        }
    }

    @Override protected void onProgressUpdate(Float... values) {
        if (!isCancelled()) {
            // Each publishProgress call here passes exactly one value.
            listener.onProgressChanged(values[0]);
        }
    }

    @Override public void onIntRangeChanged(int current, int total) {
        // With a slice from 0.25 to 0.5 and current 2 of total 4, the result is 0.25 + 0.25 * 0.5
        // = 0.375.
        float progressRange = progressEnd - progressStart;
        float value = (float) current / total;
        float progress = progressStart + progressRange * value;
        // Range updates arrive on the worker thread; publishProgress hands them to
        // onProgressUpdate on the UI thread.
        publishProgress(progress);
    }

}
