package in.syrino.android_cleaner.core.cleaners;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;

import com.applog.android.logging.util.Logger;

import java.util.HashSet;
import java.util.Set;

import in.syrino.android_cleaner.core.model.ContactInfo;

final class ContactLookup {
    /**
     * Returns an empty ContactInfo when the number is not a global phone number, when contacts
     * permission is denied, or when no contact matches.
     */
    public static ContactInfo findContact(ContentResolver contentResolver, String number) {
        if (!PhoneNumberUtils.isGlobalPhoneNumber(number)) {
            return new ContactInfo();
        }
        Cursor cursor = queryPhoneLookup(contentResolver, number);
        if (cursor == null || !cursor.moveToFirst()) {
            if (cursor != null) {
                cursor.close();
            }
            return new ContactInfo();
        }
        String name;
        int nameColumn = cursor.getColumnIndex("display_name");
        // Keeps the first non-empty display name and stops the cursor on that row.
        do {
            name = cursor.getString(nameColumn);
            if (!TextUtils.isEmpty(name)) {
                break;
            }
        } while (cursor.moveToNext());
        // Ids are read from every row.
        cursor.moveToFirst();
        Set<Long> ids = new HashSet<Long>();
        int idColumn = cursor.getColumnIndex("_id");
        do {
            ids.add(Long.valueOf(cursor.getLong(idColumn)));
        } while (cursor.moveToNext());
        cursor.close();
        return new ContactInfo(name, ids);
    }

    private static Cursor queryPhoneLookup(ContentResolver contentResolver, String number) {
        // The number is URL-encoded because it becomes a path segment.
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
        try {
            return contentResolver.query(uri, new String[]{"_id", "display_name"}, null, null, null);
        } catch (SecurityException e) {
            Logger.log(e, new Object[]{"No permission to access contacts"});
            return null;
        }
    }
}
