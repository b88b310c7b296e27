/*
 * Custom Application that builds process-wide services once in onCreate: the shared result store,
 * a Crashlytics-backed error reporter, an analytics tracker and the analyzer registry. Other code
 * reaches them through getInstance or the static getStorage.
 */
package in.syrino.android_cleaner;

import android.app.Application;
import android.content.Context;

import in.syrino.android_cleaner.tracking.AnalyticsTracker;
import in.syrino.android_cleaner.tracking.CrashReporter;
import in.syrino.android_cleaner.tracking.ErrorReporter;
import in.syrino.android_cleaner.tracking.GoogleAnalyticsTracker;
import in.syrino.android_cleaner.analysis.analyzers.AnalyzerRegistry;
import in.syrino.android_cleaner.results.ResultSource;
import in.syrino.android_cleaner.results.ResultSourceImpl;

public class AndroidCleaner extends Application {

    private static ResultSource storage;
    public AnalyticsTracker analytics;
    public ErrorReporter errorReporter;
    public AnalyzerRegistry analyzerRegistry;

    /**
     * Works only if the manifest names this class as the application; otherwise the cast throws
     * ClassCastException.
     */
    public static AndroidCleaner getInstance(final Context context) {
        return (AndroidCleaner) context.getApplicationContext();
    }

    /**
     * Returns null until onCreate has run.
     */
    public static ResultSource getStorage() {
        return storage;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        final Context appContext = getApplicationContext();
        // Reuses an existing ResultSourceImpl.instance, so a store already created in this process
        // is not replaced.
        if (ResultSourceImpl.instance == null) {
            ResultSourceImpl.instance = new ResultSourceImpl(appContext);
        }
        AndroidCleaner.storage = ResultSourceImpl.instance;
        errorReporter = new CrashReporter();
        analytics = new GoogleAnalyticsTracker(this);
        analyzerRegistry = new AnalyzerRegistry();
    }
}
