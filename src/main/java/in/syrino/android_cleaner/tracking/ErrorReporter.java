package in.syrino.android_cleaner.tracking;

import android.content.Context;

/**
 * Interface for error reporting system.
 */
public interface ErrorReporter {

    /**
     * The only implementation shown is CrashReporter, created in AndroidCleaner.onCreate.
     */
    void attach(Context context);

    void report(String message, Throwable e);

    void report(Throwable e);
}
