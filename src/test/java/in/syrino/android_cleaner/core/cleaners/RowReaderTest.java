/*
 * Feeds single-row cursors to the SMS and call log row readers, with contact names resolved
 * through the ContactsProvider fake. It also checks that a contact lookup gathers ids from every
 * matching row, and that a filter of every age and type loads every call.
 */
package in.syrino.android_cleaner.core.cleaners;

import static org.junit.Assert.assertEquals;

import android.content.ContentResolver;
import android.database.MatrixCursor;
import android.provider.CallLog;
import android.provider.ContactsContract;

import in.syrino.android_cleaner.core.TimeRange;
import in.syrino.android_cleaner.core.model.CallLogEntry;
import in.syrino.android_cleaner.core.model.CallType;
import in.syrino.android_cleaner.core.model.ContactInfo;
import in.syrino.android_cleaner.core.model.MessageEntry;
import in.syrino.android_cleaner.core.model.MessageType;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * SMS and call log rows become entries with their number, kind and contact.
 */
@RunWith(RobolectricTestRunner.class)
public class RowReaderTest {
    private static final String NUMBER = "+15551234567";

    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    /**
     * A contacts provider is registered before every test, so name lookups in the readers always
     * have a provider to query.
     */
    @Before
    public void contacts() {
        Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY);
    }

    /**
     * The cursor is moved to its only row because the readers read the current row as they receive
     * it.
     */
    private static MatrixCursor row(String[] columns, Object... values) {
        MatrixCursor cursor = new MatrixCursor(columns);
        cursor.addRow(values);
        cursor.moveToFirst();
        return cursor;
    }

    @Test
    public void smsKeepsItsAddressAsPhoneNumber() {
        ContactsProvider.add(resolver, "Ann", NUMBER);
        // type 1 is a received message, and locked 1 reads as true.
        MessageEntry entry = new SmsRowReader(row(new String[]{"_id", "date", "address", "type", "locked"},
            "7", 1000L, NUMBER, 1, 1), resolver).readMessage();
        assertEquals("7", entry.getId());
        assertEquals(NUMBER, entry.getAddress());
        assertEquals(NUMBER, entry.phoneNumber);
        // The name comes from the contacts lookup by address, not from the row.
        assertEquals("Ann", entry.getName());
        assertEquals(MessageType.RECEIVED_MESSAGE, entry.type);
        assertEquals(true, entry.locked);
    }

    @Test
    public void callLogRowGivesItsKindAndNames() {
        ContactsProvider.add(resolver, "Ann", NUMBER);
        CallLogEntry entry = new CallLogRowReader(row(new String[]{CallLog.Calls._ID, CallLog.Calls.DATE,
            CallLog.Calls.NUMBER, CallLog.Calls.TYPE, CallLog.Calls.CACHED_NAME},
            "9", 2000L, NUMBER, CallLog.Calls.MISSED_TYPE, "Annie"), resolver).readEntry();
        assertEquals("9", entry.getId());
        assertEquals(NUMBER, entry.phoneNumber);
        assertEquals(CallType.MISSED_CALL, entry.type);
        assertEquals("Ann", entry.getName());
        assertEquals("Annie", entry.contactName);
    }

    @Test
    public void contactIdsComeFromEveryRow() {
        // The first contact has no name; its _id is 1 and Ann's is 2.
        ContactsProvider.add(resolver, null, NUMBER);
        ContactsProvider.add(resolver, "Ann", NUMBER);
        ContactInfo named = ContactLookup.findContact(resolver, NUMBER);
        // The name is taken from the row that has one, while the ids are collected from both rows.
        assertEquals("Ann", named.name);
        assertEquals(new HashSet<>(Arrays.asList(1L, 2L)), named.ids);
    }

    @Test
    public void aFilterOfEveryAgeAndTypeLoadsEveryCall() throws Exception {
        // setupContentProvider returns the instance, which is kept so its database can be closed
        // at the end.
        CallLogProvider calls = Robolectric.setupContentProvider(CallLogProvider.class, CallLog.AUTHORITY);
        CallLogProvider.add(resolver, NUMBER, CallLog.Calls.MISSED_TYPE, 1);
        // The calls are 1 and 100 days old; TimeRange.ALL with CallType.ALL keeps both, giving 2.
        CallLogProvider.add(resolver, NUMBER, CallLog.Calls.INCOMING_TYPE, 100);
        assertEquals(2, new CallLogCleaner(resolver).loadCallLogEntries(CallLogCleaner.NO_OP_LISTENER,
            Arrays.asList(new CallLogFilter(TimeRange.ALL, CallType.ALL))).size());
        calls.shutdown();
    }
}
