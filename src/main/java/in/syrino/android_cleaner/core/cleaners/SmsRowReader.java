/*
 * Converts the row the cursor currently points at into a MessageEntry and resolves the contact
 * name from the address. loadMessages creates one reader per accepted row, so the cursor must
 * already be positioned on that row.
 */
package in.syrino.android_cleaner.core.cleaners;

import android.content.ContentResolver;
import android.database.Cursor;

import java.util.Date;

import in.syrino.android_cleaner.core.model.ContactInfo;
import in.syrino.android_cleaner.core.model.MessageEntry;
import in.syrino.android_cleaner.core.model.MessageType;

/**
 * 读取短信
 */
final class SmsRowReader {
    private final Cursor          cursor;
    private final ContentResolver resolver;

    SmsRowReader(Cursor cursor, ContentResolver resolver) {
        this.cursor = cursor;
        this.resolver = resolver;
    }

    MessageEntry readMessage() {
        int idColumn = cursor.getColumnIndex("_id");
        int dateColumn = cursor.getColumnIndex("date");
        int addressColumn = cursor.getColumnIndex("address");
        int typeColumn = cursor.getColumnIndex("type");
        int lockedColumn = cursor.getColumnIndex("locked");

        int type = cursor.getInt(typeColumn);
        // Only a stored value of exactly 1 counts as locked; any other value, including 0, does
        // not.
        boolean locked = cursor.getInt(lockedColumn) == 1;

        MessageEntry messageEntry = new MessageEntry();
        messageEntry.setId(cursor.getString(idColumn));
        messageEntry.setAddress(cursor.getString(addressColumn));
        // Each message makes its own ContactLookup.findContact call with the raw address, and only
        // the result's name is kept.
        ContactInfo contact = ContactLookup.findContact(resolver, messageEntry.getAddress());
        messageEntry.setName(contact.name);
        // The date column holds epoch milliseconds, which become a Date directly.
        messageEntry.setDate(new Date(cursor.getLong(dateColumn)));
        messageEntry.type = MessageType.fromValue(type);
        // The raw address drives the contact lookup above and is kept as the phone number.
        messageEntry.phoneNumber = messageEntry.getAddress();
        messageEntry.locked = locked;
        return messageEntry;
    }
}
