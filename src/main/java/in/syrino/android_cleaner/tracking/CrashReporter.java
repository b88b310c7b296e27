package in.syrino.android_cleaner.tracking;

import android.content.Context;

/**
 * Wrapper for the crash reporting framework.
 */

public final class CrashReporter implements ErrorReporter {

    @Override
    public void attach(final Context context) {
        com.a.a.d.a(context);
    }

    @Override
    public void report(final String message, final Throwable e) {
        // The message is passed before the throwable.
        com.a.a.d.c(message);
        com.a.a.d.a(e);
    }

    @Override
    public void report(final Throwable e) {
        com.a.a.d.a(e);
    }
}
