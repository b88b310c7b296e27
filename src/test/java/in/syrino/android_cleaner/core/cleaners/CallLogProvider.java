/*
 * A call log table with number, date, type and name columns, plus a helper that inserts calls
 * dated a number of days back.
 */
package in.syrino.android_cleaner.core.cleaners;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.provider.CallLog;

/**
 * Stand-in for Android's call log (CallLog.Calls). Register it with
 * {@code Robolectric.setupContentProvider(CallLogProvider.class, CallLog.AUTHORITY)} and fill it
 * with add(). Call shutdown() when done.
 */
public final class CallLogProvider extends TableProvider {
    public CallLogProvider() {
        super("number TEXT, date INTEGER, type INTEGER, name TEXT");
    }

    /** Adds a call of that number and type (CallLog.Calls.*_TYPE), made daysAgo days ago. */
    public static void add(ContentResolver resolver, String number, int type, int daysAgo) {
        ContentValues values = new ContentValues();
        values.put("number", number);
        values.put("type", type);
        // The long literal keeps the multiplication in long: 100 days is 8,640,000,000 ms, which
        // overflows int.
        values.put("date", System.currentTimeMillis() - daysAgo * 86400000L);
        // The insert goes through the resolver, so it reaches whichever provider is registered for
        // CallLog.AUTHORITY.
        resolver.insert(CallLog.Calls.CONTENT_URI, values);
    }
}
