/*
 * Background task that passes the selected call logs to CallLogAnalyzer.removeCallLogs and calls
 * the ToggleCallback on the UI thread before and after the removal.
 */
package in.syrino.android_cleaner.scan.task;

import android.os.AsyncTask;

import in.syrino.android_cleaner.analysis.analyzers.CallLogAnalyzer;
import in.syrino.android_cleaner.tasks.listener.callback.ToggleCallback;

import java.util.List;

/**
 * Removes the given call logs off the UI thread, enclosed by onEnabled and onDisabled.
 */
public final class CallLogDeleteTask extends AsyncTask<List, Void, Void> {
    private final CallLogAnalyzer cleaner;
    private final ToggleCallback callback;

    public CallLogDeleteTask(CallLogAnalyzer cleaner, ToggleCallback callback) {
        this.cleaner = cleaner;
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        callback.onDeleteStarted();
    }

    @Override
    protected Void doInBackground(List... params) {
        // Only the first argument given to execute is used. Its raw List type means the element
        // type is not checked here.
        List selected = params[0];
        cleaner.removeCallLogs(selected);
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        // Reached only when removeCallLogs returns normally.
        callback.onDeleteFinished();
    }
}
