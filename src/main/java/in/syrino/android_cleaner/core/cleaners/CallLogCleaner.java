package in.syrino.android_cleaner.core.cleaners;

import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.CallLog;

import com.applog.android.logging.util.Logger;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import in.syrino.android_cleaner.core.SizeFormatter;
import in.syrino.android_cleaner.core.TimeRange;
import in.syrino.android_cleaner.core.model.CallLogEntry;
import in.syrino.android_cleaner.core.model.CallType;

/**
 * Reads, counts and deletes call log rows through the content resolver.
 */
public final class CallLogCleaner {
    public static final ProgressCallback<CallLogEntry> NO_OP_LISTENER = new NoOpProgressListener();
    private final ContentResolver resolver;

    public CallLogCleaner(ContentResolver resolver) {
        this.resolver = resolver;
    }

    /**
     * Returns the matching entries sorted by their natural order. Progress is reported as a
     * 1-based row index over the row count. An empty list comes back when the query is denied or
     * matches nothing.
     */
    public final List<CallLogEntry> loadCallLogEntries(ProgressCallback<CallLogEntry> progressCallback,
            List<CallLogFilter> filters) throws InterruptedException {
        Cursor query = queryCallLog(filters);
        if (query == null || !query.moveToFirst()) {
            if (query != null) {
                query.close();
            }
            return Collections.emptyList();
        }
        int row;
        int count = query.getCount();
        List<CallLogEntry> entries = new ArrayList<CallLogEntry>();
        row = 1;
        // Thread.interrupted() clears the flag, so the InterruptedException thrown after the loop
        // is the only remaining signal. The cursor is closed on both exits.
        while (!Thread.interrupted()) {
            CallLogEntry entry = new CallLogRowReader(query, this.resolver).readEntry();
            progressCallback.onRowLoaded(row, count);
            entries.add(entry);
            if (query.moveToNext()) {
                row++;
            } else {
                query.close();
                Collections.sort(entries);
                return entries;
            }
        }
        query.close();
        throw new InterruptedException();
    }

    public final int countCallLog(TimeRange timeRange, CallType callType) {
        // NOTHING returns 0 without querying the provider.
        if (timeRange == TimeRange.NOTHING) {
            return 0;
        }
        StringBuilder stringBuilder = new StringBuilder();
        List<String> args = new ArrayList<String>();
        if (timeRange != TimeRange.ALL) {
            // Keeps calls older than the cutoff derived from timeRange, passed as epoch
            // milliseconds.
            stringBuilder.append("date < ?");
            args.add(String.valueOf(SizeFormatter.adjustCalendar(Calendar.getInstance(), timeRange).getTime()
                    .getTime()));
        }
        if (callType != CallType.ALL) {
            if (timeRange != TimeRange.ALL) {
                stringBuilder.append(" AND ");
            }
            stringBuilder.append("type = ?");
            args.add(Integer.toString(callType.code));
        }
        // When both arguments are ALL, no condition is added and every call log row is counted.
        Cursor query = this.resolver.query(CallLog.Calls.CONTENT_URI, null, stringBuilder.toString(),
                args.toArray(new String[args.size()]), null);
        if (query == null) {
            return 0;
        }
        try {
            int count = query.getCount();
            return count;
        } finally {
            query.close();
        }
    }

    /**
     * Each filter becomes one parenthesised group, and the groups are joined with OR. For example,
     * two filters give "(date < ? AND type = ?) OR (type = ?)", with the arguments in the same
     * order.
     */
    private Cursor queryCallLog(List<CallLogFilter> filters) {
        StringBuilder stringBuilder = new StringBuilder();
        List<String> args = new ArrayList<String>();
        for (CallLogFilter callLogFilter : filters) {
            if (stringBuilder.length() != 0) {
                stringBuilder.append(" OR ");
            }
            stringBuilder.append("(");
            if (callLogFilter.timeRange != TimeRange.ALL) {
                stringBuilder.append("date < ?");
                args.add(String.valueOf(SizeFormatter.adjustCalendar(Calendar.getInstance(),
                        callLogFilter.timeRange).getTime().getTime()));
            }
            if (callLogFilter.callType != CallType.ALL) {
                if (callLogFilter.timeRange != TimeRange.ALL) {
                    stringBuilder.append(" AND ");
                }
                stringBuilder.append("type = ?");
                args.add(Integer.toString(callLogFilter.callType.code));
            }
            if (callLogFilter.timeRange == TimeRange.ALL && callLogFilter.callType == CallType.ALL) {
                // A filter with no condition matches every call.
                stringBuilder.append("1");
            }
            stringBuilder.append(")");
        }
        // Rows come newest first. A permission denial is logged and yields null, which the caller
        // treats as no entries.
        try {
            return this.resolver.query(CallLog.Calls.CONTENT_URI, null, stringBuilder.toString(),
                    args.toArray(new String[args.size()]), "date DESC ");
        } catch (SecurityException e) {
            Logger.log(e, new Object[]{"No permission to access call log"});
            return null;
        }
    }

    /**
     * Returns only the entries whose delete removed at least one row. Progress is the 0-based
     * index, sent before each delete and only when a listener is given.
     */
    public final List<CallLogEntry> deleteCallLogEntries(List<CallLogEntry> list,
            CallLogDeleteListener callLogDeleteListener) {
        List<CallLogEntry> deleted = new ArrayList<CallLogEntry>();
        int size = list.size();
        int index = 0;
        for (CallLogEntry callLogEntry : list) {
            if (callLogDeleteListener != null) {
                callLogDeleteListener.onProgress(index, size);
                index++;
            }
            boolean isDeleted = false;
            if (this.resolver.delete(CallLog.Calls.CONTENT_URI, "_id=?",
                    new String[]{String.valueOf(callLogEntry.getId())}) > 0) {
                isDeleted = true;
            }
            if (isDeleted) {
                deleted.add(callLogEntry);
            }
        }
        return deleted;
    }
}
