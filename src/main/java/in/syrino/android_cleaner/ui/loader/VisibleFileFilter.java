package in.syrino.android_cleaner.ui.loader;

import java.io.File;
import java.io.FileFilter;

/**
 * A simple {@link java.io.FileFilter} that filters out hidden children
 */
final class VisibleFileFilter implements FileFilter {
    final FileListLoader loader;

    VisibleFileFilter(FileListLoader loader) {
        this.loader = loader;
    }

    /**
     * On Android, File.isHidden() is true for names that start with a dot.
     */
    @Override
    public final boolean accept(File file) {
        return !file.isHidden();
    }
}
