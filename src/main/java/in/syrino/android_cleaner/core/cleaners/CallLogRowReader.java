/*
 * Turns the row at the cursor's current position into a CallLogEntry and adds a contact name
 * looked up by phone number. The caller owns the cursor: it must move the cursor to a row before
 * each readEntry call, and the reader never closes it.
 */
package in.syrino.android_cleaner.core.cleaners;

import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.CallLog;

import in.syrino.android_cleaner.core.model.CallLogEntry;
import in.syrino.android_cleaner.core.model.CallType;

import java.util.Date;

final class CallLogRowReader{
    private final Cursor cursor;
    private final ContentResolver resolver;

    CallLogRowReader(Cursor cursor, ContentResolver resolver){
        this.cursor=cursor;
        this.resolver=resolver;
    }

    final CallLogEntry readEntry(){
        final CallLogEntry entry;

        // Column indexes are looked up again on every call, and getColumnIndex gives -1 for a
        // column the query did not select.
        int idColumn=cursor.getColumnIndex(CallLog.Calls._ID);
        int dateColumn=cursor.getColumnIndex(CallLog.Calls.DATE);
        int numberColumn=cursor.getColumnIndex(CallLog.Calls.NUMBER);
        int typeColumn=cursor.getColumnIndex(CallLog.Calls.TYPE);
        int cachedNameColumn=cursor.getColumnIndex(CallLog.Calls.CACHED_NAME);

        entry=new CallLogEntry();
        entry.setId(cursor.getString(idColumn));
        String number=entry.phoneNumber=cursor.getString(numberColumn);
        // name comes from ContactLookup on the number, while contactName keeps the name that the
        // call log cached.
        entry.setName(ContactLookup.findContact(resolver, number)
                .name);
        entry.setDate(new Date(cursor.getLong(dateColumn)));
        entry.setContactName(cursor.getString(cachedNameColumn));
        // The call log TYPE integer is mapped through CallType.fromValue.
        entry.type=CallType.fromValue(cursor.getInt(typeColumn));
        return entry;
    }
}
