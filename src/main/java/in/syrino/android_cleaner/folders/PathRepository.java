/*
 * Reads and writes PathEntry records through the custom folders content URI. loadAll queries every
 * row, sorted folders first, then by path, then by _id, and rebuilds each entry column by column.
 * toContentValues goes the other way: it builds column values from an entry and leaves _id out.
 * ScanMode is stored by its constant name in both directions, so the two methods must agree on
 * that encoding.
 */
package in.syrino.android_cleaner.folders;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;

import in.syrino.android_cleaner.provider.CustomFoldersUri;

import java.util.ArrayList;
import java.util.List;

public final class PathRepository {
  /**
   * The order of these columns fixes the indexes 0 to 4 that loadAll reads, so the array and those
   * indexes must change together.
   */
  private static final String[] PROJECTION = {
      "_id", "path", "is_folder", "file_types", "options"
  };

  public final ContentResolver contentResolver;

  public PathRepository(ContentResolver resolver) {
    this.contentResolver = resolver;
  }

  public final List<PathEntry> loadAll() {
    List<PathEntry> list = new ArrayList<>();
    Cursor cursor = this.contentResolver.query(CustomFoldersUri.CONTENT_URI, PROJECTION, null, null,
        "is_folder DESC,path,_id");
    if (cursor != null) {
      try {
        while (cursor.moveToNext()) {
          long id = cursor.getLong(0);
          String path = cursor.getString(1);
          // The boolean written by toContentValues comes back as an integer, and only 1 counts as a
          // folder.
          boolean isFolder = cursor.getInt(2) == 1;
          String extensions = cursor.getString(3);
          String optionsValue = cursor.getString(4);
          // If the stored name matches no ScanMode constant, valueOf throws
          // IllegalArgumentException and the whole load fails; the finally block still closes the
          // cursor.
          ScanMode options = optionsValue == null ? null : ScanMode.valueOf(optionsValue);
          list.add(new PathEntry(id, path, isFolder, extensions, options));
        }
      } finally {
        cursor.close();
      }
    }
    return list;
  }

  public static ContentValues toContentValues(PathEntry entry) {
    ContentValues values = new ContentValues();
    values.put("path", entry.path);
    // Stored as a boolean here, which loadAll reads back through getInt and compares with 1.
    values.put("is_folder", entry.isFolder);
    values.put("file_types", entry.fileTypes);
    ScanMode options = entry.options;
    if (options == null) {
      values.putNull("options");
    } else {
      values.put("options", options.name());
    }
    return values;
  }
}
