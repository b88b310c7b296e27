/*
 * Gives each subclass an in-memory SQLite table "t", created from its column list when the
 * provider is created. Every operation runs on that table, whatever the URI path. A provider is
 * usable only after onCreate, which setupContentProvider and buildContentProvider().create() call.
 * shutdown closes the database.
 */
package in.syrino.android_cleaner.core.cleaners;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

/**
 * Base of the stand-ins for Android's own providers: one in-memory SQLite table "t", made from the
 * subclass's column list, answers query, insert, update and delete for every URI of its authority.
 * Call shutdown() on the instance setupContentProvider returns when the test is done.
 */
public abstract class TableProvider extends ContentProvider {
    private final String columns;
    /**
     * Null until onCreate runs; subclasses such as ContactsProvider query it directly.
     */
    protected SQLiteDatabase db;

    protected TableProvider(String columns) {
        this.columns = columns;
    }

    @Override public boolean onCreate() {
        // A null path gives an in-memory database, so the rows last only as long as this instance.
        db = SQLiteDatabase.create(null);
        // The _id column comes first and auto-assigns 1, 2, and so on, which tests rely on as
        // contact ids.
        db.execSQL("CREATE TABLE t (_id INTEGER PRIMARY KEY, " + columns + ")");
        return true;
    }

    @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        // The URI is ignored; only the projection, selection, arguments and order reach SQLite.
        return db.query("t", projection, selection, args, null, null, order);
    }

    @Override public Uri insert(Uri uri, ContentValues values) {
        // The new row id is appended to the given URI; a failed insert returns -1, which is
        // appended just the same.
        return Uri.withAppendedPath(uri, String.valueOf(db.insert("t", null, values)));
    }

    @Override public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return db.update("t", values, selection, args);
    }

    @Override public int delete(Uri uri, String selection, String[] args) {
        return db.delete("t", selection, args);
    }

    @Override public void shutdown() {
        db.close();
    }

    @Override public String getType(Uri uri) {
        return null;
    }
}
