/*
 * Background task that passes the selected messages to MessagesAnalysis.removeMessages and calls
 * the ActionCallback on the UI thread before and after the removal.
 */
package in.syrino.android_cleaner.scan.task;

import android.os.AsyncTask;

import in.syrino.android_cleaner.analysis.analyzers.MessagesAnalysis;
import in.syrino.android_cleaner.tasks.listener.callback.ActionCallback;

import java.util.List;

/**
 * Removes the given messages off the UI thread, enclosed by onStart and onStop.
 */
public final class MessageDeleteTask extends AsyncTask<List, Void, Void> {
    private final MessagesAnalysis deleter;
    private final ActionCallback callback;

    public MessageDeleteTask(MessagesAnalysis deleter, ActionCallback callback) {
        this.deleter = deleter;
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        callback.onStart();
    }

    @Override
    protected Void doInBackground(List... params) {
        // Only the first argument given to execute is used. Its raw List type means the element
        // type is not checked here.
        List selected = params[0];
        deleter.removeMessages(selected);
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        // Reached only when removeMessages returns normally.
        callback.onStop();
    }
}
