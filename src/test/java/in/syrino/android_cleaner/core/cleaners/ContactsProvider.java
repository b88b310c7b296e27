/*
 * A contacts table of names and numbers, queried only by phone number, so every query behaves as a
 * PhoneLookup filter.
 */
package in.syrino.android_cleaner.core.cleaners;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

/**
 * Stand-in for Android's contacts provider, answering PhoneLookup: a query on
 * {@code PhoneLookup.CONTENT_FILTER_URI/<number>} gives the rows with that number. Register it with
 * {@code Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY)} and
 * fill it with add(). Call shutdown() when done.
 */
public final class ContactsProvider extends TableProvider {
    public ContactsProvider() {
        super("display_name TEXT, number TEXT");
    }

    /** Adds a contact of that name and number through the resolver. */
    public static void add(ContentResolver resolver, String name, String number) {
        ContentValues values = new ContentValues();
        values.put("display_name", name);
        values.put("number", number);
        // The table provider ignores the insert path, so any URI under the contacts authority
        // stores the row.
        resolver.insert(ContactsContract.Contacts.CONTENT_URI, values);
    }

    @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        // The caller's selection and arguments are ignored; the number is the URI's last path
        // segment. All rows with that number come back, including ones whose display_name is null.
        return db.query("t", projection, "number = ?", new String[]{uri.getLastPathSegment()}, null, null, order);
    }
}
