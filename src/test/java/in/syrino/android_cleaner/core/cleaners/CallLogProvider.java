package in.syrino.android_cleaner.core.cleaners;

/**
 * Stand-in for Android's call log (CallLog.Calls). Register it with
 * {@code Robolectric.setupContentProvider(CallLogProvider.class, CallLog.AUTHORITY)} and fill it
 * through the resolver: {@code insert(CallLog.Calls.CONTENT_URI, values)} with number, date (epoch
 * ms), type (CallLog.Calls.*_TYPE) and name (the cached name). Call shutdown() when done.
 */
public final class CallLogProvider extends TableProvider {
    public CallLogProvider() {
        super("number TEXT, date INTEGER, type INTEGER, name TEXT");
    }
}
