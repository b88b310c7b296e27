/*
 * A files table that holds only absolute paths in _data, with _id added by TableProvider.
 */
package in.syrino.android_cleaner.core.cleaners;

/**
 * Stand-in for Android's media store files table (MediaStore.Files, authority "media"). Register
 * it with {@code Robolectric.setupContentProvider(MediaFilesProvider.class, MediaStore.AUTHORITY)}
 * and add a row per file with {@code insert(MediaStore.Files.getContentUri("external"), values)}
 * holding _data (the absolute path).
 */
public final class MediaFilesProvider extends TableProvider {
    public MediaFilesProvider() {
        // No extra columns exist, so queries for other media columns fail.
        super("_data TEXT");
    }
}
