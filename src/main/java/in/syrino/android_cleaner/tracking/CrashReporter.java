/*
 * Sends errors to Crashlytics. attach starts it with a context, and report logs an optional
 * message before the exception.
 */
package in.syrino.android_cleaner.tracking;

import android.content.Context;

import com.crashlytics.android.Crashlytics;

/**
 * Wrapper for the crash reporting framework.
 */

public final class CrashReporter implements ErrorReporter {

    @Override
    public void attach(final Context context) {
        Crashlytics.start(context);
    }

    @Override
    public void report(final String message, final Throwable e) {
        // The message is logged before the exception, so it is recorded ahead of that exception's
        // entry.
        Crashlytics.log(message);
        Crashlytics.logException(e);
    }

    @Override
    public void report(final Throwable e) {
        Crashlytics.logException(e);
    }
}
