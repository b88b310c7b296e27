package in.syrino.android_cleaner.core.cleaners;

import android.database.Cursor;
import android.net.Uri;

/**
 * Stand-in for Android's contacts provider, answering PhoneLookup: a query on
 * {@code PhoneLookup.CONTENT_FILTER_URI/<number>} gives the rows with that number. Register it with
 * {@code Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY)} and
 * fill it through the resolver: {@code insert(ContactsContract.Contacts.CONTENT_URI, values)} with
 * display_name and number. Call shutdown() when done.
 */
public final class ContactsProvider extends TableProvider {
    public ContactsProvider() {
        super("display_name TEXT, number TEXT");
    }

    @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        return db.query("t", projection, "number = ?", new String[]{uri.getLastPathSegment()}, null, null, order);
    }
}
