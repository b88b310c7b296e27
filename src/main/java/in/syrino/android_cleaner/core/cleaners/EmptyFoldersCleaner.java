/*
 * Finds empty folders. Scanning starts at the external storage root, and recursive and
 * includeEmptyDirectories let BaseCleaner descend into folders and offer the folders themselves.
 * isCandidate then keeps only childless directories outside the shared Android folder.
 */
package in.syrino.android_cleaner.core.cleaners;

import android.os.Environment;

import java.io.File;

import in.syrino.android_cleaner.settings.LockedDownloads;

/**
 * Lists empty folders anywhere on external storage, walking all subfolders, except paths under the
 * shared Android directory.
 */
public final class EmptyFoldersCleaner extends BaseCleaner {
    /**
     * Computed once, when the class is loaded.
     */
    public static final String ANDROID_DIR_PATH = Environment.getExternalStoragePublicDirectory("Android").getAbsolutePath();

    public EmptyFoldersCleaner(MediaFilesSource mediaFilesSource, LockedDownloads lockedDownloads) {
        super(mediaFilesSource, lockedDownloads);
    }

    @Override
    protected final boolean isCandidate(File file) {
        // Appending a separator to both paths makes the test match whole path segments. The
        // Android folder and everything inside it are skipped, but a sibling such as AndroidData
        // is not.
        if ((file.getAbsolutePath() + File.separator).startsWith(ANDROID_DIR_PATH + File.separator)) {
            return false;
        }
        // A folder that holds only an empty folder still has one child, so it is not listed.
        return file.isDirectory() && FileUtils.listChildren(file).length == 0;
    }

    @Override
    protected final boolean includeEmptyDirectories() {
        return true;
    }

    @Override
    protected final boolean recursive() {
        return true;
    }

    @Override
    public final void scan(ScanListener scanListener) {
        scan(Environment.getExternalStorageDirectory(), scanListener);
    }
}
