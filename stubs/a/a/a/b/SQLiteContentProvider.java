/*
 * Serves one table, custom_folders in settings.db, whatever the URI's path: query, insert, update
 * and delete all ignore it, each successful write notifies observers of the given URI, and query
 * cursors watch that URI for changes.
 */
package a.a.a.b;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

/**
 * Stand-in for the library ContentProvider base of the settings provider: serves the custom_folders table
 * of its SQLite database at content://AUTHORITY/custom_folders and tells observers of every change.
 */
public class SQLiteContentProvider extends ContentProvider {
	private static final String TABLE = "custom_folders";

	private SQLiteOpenHelper helper;

	@Override
	public boolean onCreate() {
		helper = new SQLiteOpenHelper(getContext(), "settings.db", null, 1) {
			@Override
			public void onCreate(final SQLiteDatabase db) {
				db.execSQL("CREATE TABLE custom_folders (_id INTEGER PRIMARY KEY AUTOINCREMENT, path TEXT NOT NULL,"
						+ " is_folder INTEGER NOT NULL DEFAULT 0, file_types TEXT, options TEXT)");
			}

			@Override
			public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
			}
		};
		return true;
	}

	@Override
	public Cursor query(final Uri uri, final String[] projection, final String selection,
			final String[] selectionArgs, final String sortOrder) {
		final Cursor cursor = helper.getReadableDatabase().query(TABLE, projection, selection, selectionArgs, null,
				null, sortOrder);
		cursor.setNotificationUri(getContext().getContentResolver(), uri);
		return cursor;
	}

	@Override
	public String getType(final Uri uri) {
		return "vnd.android.cursor.dir/vnd." + uri.getAuthority() + "." + TABLE;
	}

	@Override
	public Uri insert(final Uri uri, final ContentValues values) {
		final long id = helper.getWritableDatabase().insertOrThrow(TABLE, null, values);
		notifyChange(uri);
		return ContentUris.withAppendedId(uri, id);
	}

	@Override
	public int delete(final Uri uri, final String selection, final String[] selectionArgs) {
		final int count = helper.getWritableDatabase().delete(TABLE, selection, selectionArgs);
		notifyChange(uri);
		return count;
	}

	@Override
	public int update(final Uri uri, final ContentValues values, final String selection,
			final String[] selectionArgs) {
		final int count = helper.getWritableDatabase().update(TABLE, values, selection, selectionArgs);
		notifyChange(uri);
		return count;
	}

	private void notifyChange(final Uri uri) {
		getContext().getContentResolver().notifyChange(uri, null);
	}
}
