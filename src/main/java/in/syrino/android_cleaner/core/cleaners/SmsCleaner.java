package in.syrino.android_cleaner.core.cleaners;

import android.content.ContentResolver;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.net.Uri;

import com.applog.android.logging.util.Logger;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import in.syrino.android_cleaner.core.SizeFormatter;
import in.syrino.android_cleaner.core.TimeRange;
import in.syrino.android_cleaner.core.model.MessageEntry;
import in.syrino.android_cleaner.core.model.MessageType;

/**
 * SMS/MMS 清理器
 */
public final class SmsCleaner {

    private static final Uri SMS_URI  = Uri.parse("content://sms");
    private final        ContentResolver resolver;

    public SmsCleaner(ContentResolver resolver) {
        this.resolver = resolver;
    }

    /**
     * 加载短信
     *
     * @param progressListener 进度监听
     * @param targetRanges     要读取的时间范围与短信类型
     * @param includeLocked    是否包含已加锁的内容
     * @return 短信列表
     */
    public List<MessageEntry> loadMessages(ProgressCallback<MessageEntry> progressListener,
            List<TargetPair> targetRanges, boolean includeLocked)
            throws InterruptedException {
        // A null cursor means the query failed or was denied (see queryMessages), and an empty
        // cursor has no rows; both give an empty immutable list.
        Cursor cursor = queryMessages(targetRanges);
        if (cursor == null || !cursor.moveToFirst()) {
            if (cursor != null) {
                cursor.close();
            }
            return Collections.emptyList();
        }
        // The progress callback's max is the full cursor count, while progress advances only for
        // received or sent rows, so it can end below max.
        int count = cursor.getCount();
        List<MessageEntry> entries = new ArrayList<>();
        int index = 1;
        do {
            // Thread.interrupted() clears the flag, and the cursor is closed before throwing so a
            // cancelled load does not leave it open.
            if (Thread.interrupted()) {
                cursor.close();
                throw new InterruptedException();
            }
            int type = cursor.getInt(cursor.getColumnIndex("type"));
            MessageType messageType = MessageType.fromValue(type);
            boolean validType =
                    messageType == MessageType.RECEIVED_MESSAGE || messageType == MessageType.SENT_MESSAGE;
            //强制只读取通信信息
            if (validType) {
                SmsRowReader reader = new SmsRowReader(cursor, resolver);
                MessageEntry message = reader.readMessage();
                int progress = index++;
                progressListener.onRowLoaded(progress, count);

                //如果包含已加锁的，或者当前为未加锁的，则添加到结果
                if (!message.locked || includeLocked) {
                    entries.add(message);
                }
            }
        } while (cursor.moveToNext());
        cursor.close();
        // Rows arrive newest first from the query, but this sort leaves the final order to
        // MessageEntry's compareTo.
        Collections.sort(entries);
        return entries;
    }

    /**
     * 统计短信数量
     *
     * @param timeRange       时间
     * @param messageType     类型
     * @return 短信数量
     */
    public int countMessages(TimeRange timeRange, MessageType messageType) {
        if (timeRange == TimeRange.NOTHING) {
            return 0;
        }
        StringBuilder selection = new StringBuilder();
        final List<String> params = new ArrayList<>();
        // The cutoff is the current time adjusted by SizeFormatter.adjustCalendar for the range,
        // in epoch milliseconds; only messages dated before it match.
        if (timeRange != TimeRange.ALL) {
            selection.append("date < ?");
            Calendar date = SizeFormatter.adjustCalendar(Calendar.getInstance(), timeRange);
            params.add(String.valueOf(date.getTime().getTime()));
        }
        // The locked = 0 condition is added only together with a type filter. A range plus
        // RECEIVED gives 'date < ? AND type = ? AND locked = ?' with cutoff, type value and 0.
        if (messageType != MessageType.ALL) {
            if (timeRange != TimeRange.ALL) {
                selection.append(" AND ");
            }
            selection.append("type = ? AND locked = ?");
            params.add(Integer.toString(messageType.value));
            params.add("0");
        }
        String or = selection.toString();
        String[] selectionArgs = params.toArray(new String[params.size()]);
        Cursor cursor = resolver.query(SMS_URI, null, or, selectionArgs, null);
        if (cursor == null) {
            return 0;
        } else {
            try {
                return cursor.getCount();
            } finally {
                cursor.close();
            }
        }
    }

    /**
     * Each TargetPair becomes one parenthesised group joined by OR, with arguments appended in
     * placeholder order. For example, pairs (ALL, RECEIVED) then (R, ALL) yield '(type = ?) OR
     * (date < ?)' with the type value, then the cutoff.
     */
    private Cursor queryMessages(List<TargetPair> targetRanges) {
        StringBuilder selection = new StringBuilder();
        List<String> params = new ArrayList<>();
        for (TargetPair target : targetRanges) {
            if (selection.length() != 0) {
                selection.append(" OR ");
            }
            selection.append("(");
            if (target.owner != TimeRange.ALL) {
               selection.append("date < ?");
                Calendar date = SizeFormatter.adjustCalendar(Calendar.getInstance(), target.owner);
                params.add(String.valueOf(date.getTime().getTime()));
            }

            if (target.info != MessageType.ALL) {
                if (target.owner != TimeRange.ALL) {
                    selection.append(" AND ");
                }
                selection.append("type = ?");
                params.add(Integer.toString(target.info.value));
            }
            selection.append(")");
        }
        String or = selection.toString();
        String[] selectionArgs = params.toArray(new String[params.size()]);
        // SQLite errors and a missing SMS permission are logged and turned into a null cursor,
        // which loadMessages treats as no messages.
        try {
            return resolver.query(SMS_URI, null, or, selectionArgs, "date DESC ");
        } catch (SQLiteException e) {
            Logger.log(e, new Object[]{"Ignoring SQLiteException while querying SMS content provider"});
        } catch (SecurityException e) {
            Logger.log(e, new Object[]{"No permission to access SMS messages"});
        }
        return null;
    }

    /**
     * 删除短信
     *
     * @param messageEntries  待删除的短信
     * @param progressListener 监听进度
     * @return 已经删除的短信
     */
    public List<MessageEntry> deleteMessages(List<MessageEntry> messageEntries,
            ProgressListener progressListener) {

        // Only entries whose delete removed at least one row are returned, so an entry already
        // gone from the provider is left out.
        List<MessageEntry> deleted = new ArrayList<>();
        int progress = 0;
        int max = messageEntries.size();
        for (MessageEntry entry : messageEntries) {
            // Progress is reported before each delete, running from 0 to max - 1, and is skipped
            // entirely for a null listener.
            if (progressListener != null) {
                progressListener.onProgress(progress, max);
                progress++;
            }
            int rows = resolver.delete(SMS_URI, "_id=?", new String[]{String.valueOf(entry.getId())});
            if (rows > 0) {
                deleted.add(entry);
            }
        }
        return deleted;
    }

    /**
     * Shared callback for callers of loadMessages, which calls its progress callback for each
     * accepted row without a null check.
     */
    public static final ProgressCallback<MessageEntry> DEFAULT_PROGRESS =
            new NoOpMessageProgressListener();
}
