package in.syrino.android_cleaner.scan.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Looper;

import in.syrino.android_cleaner.core.model.AnalysisItem;
import in.syrino.android_cleaner.core.SelectionListener;
import in.syrino.android_cleaner.core.cleaners.PackageLookup;
import in.syrino.android_cleaner.tasks.listener.callback.ListCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the items PackageLookup reports during a scan. It then hands them over
 * once the scan ends.
 */
public final class ScanTask extends AsyncTask<Void, Boolean, Void> implements SelectionListener {
    private final Context context;
    private final ListCallback listener;
    private final List<AnalysisItem> results = new ArrayList<>();

    public ScanTask(ListCallback listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    protected Void doInBackground(Void... params) {
        if (Looper.myLooper() == null) {
            Looper.prepare();
        }
        Looper looper = Looper.myLooper();

        // Results from a previous run are dropped before the new scan starts.
        results.clear();

        // true marks the scan as running. The later false marks it finished and
        // delivers the collected items.
        publishProgress(true);
        try {
            PackageLookup.scanPackages(context, this);
        } catch (InterruptedException e) {
        }
        looper.quit();

        // This still runs after an interruption, so items found before the interruption are
        // delivered.
        publishProgress(false);
        return null;
    }

    @Override protected void onProgressUpdate(Boolean... values) {
        boolean scanning = values[0];
        listener.setScanning(scanning);
        if (!scanning) {
            listener.onItemsLoaded(results);
        }
    }

    @Override public void onItemSelected(AnalysisItem item) {
        /* Ignored */
    }

    /**
     * Only deselected items are kept; selected items are ignored.
     */
    @Override public void onItemDeselected(AnalysisItem item) {
        results.add(item);
    }
}
