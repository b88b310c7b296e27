package in.syrino.android_cleaner.ui.loader;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

import in.syrino.android_cleaner.core.cleaners.FileUtils;

import java.io.File;

/**
 * A loader for the contents of a folder
 *
 * @see java.io.File
 * @see FileUtils#listChildren(java.io.File)
 * @see FileUtils#listChildren(java.io.File, java.io.FileFilter)
 */
public final class FileListLoader extends AsyncTaskLoader<File[]> {
    private final boolean includeHidden;
    private final File directory;
    /**
     * Read by onStartLoading(), so a result delivered once can be delivered again without listing the folder
     * again.
     */
    private File[] files;

    /**
     * Routed through deliverFiles() so the array is cached even when it isn't passed on.
     */
    @Override
    public final void deliverResult(File[] data) {
        deliverFiles(data);
    }

    /**
     * Creates a new file list loader
     *
     * @param context       The context to pass to the loader
     * @param path          The path to load contents of
     * @param includeHidden Whether to include hidden files and directories
     */
    public FileListLoader(Context context, String path, boolean includeHidden) {
        super(context);
        this.includeHidden = includeHidden;
        directory = new File(path);
    }

    @Override
    public final File[] loadInBackground() {
        // When hidden entries are included, no filter is passed.
        if (includeHidden) {
            return FileUtils.listChildren(directory);
        } else {
            return FileUtils.listChildren(directory, new VisibleFileFilter(this));
        }
    }

    private void deliverFiles(File[] data) {
        // Cached first, so an array that arrives while the loader is stopped is still delivered on
        // the next onStartLoading().
        files = data;

        if (isStarted()) {
            super.deliverResult(data);
        }
    }

    @Override
    protected final void onStartLoading() {
        if (files != null) {
            deliverFiles(files);
        }

        // This loader has no content observer, so it loads again only when the content changed or
        // nothing is cached.
        if (takeContentChanged() || files == null) {
            forceLoad();
        }
    }

    @Override
    protected final void onStopLoading() {
        cancelLoad();
    }

    @Override
    protected final void onReset() {
        cancelLoad();
        // Drops the cache after cancelLoad(), so the next onStartLoading() lists the folder again.
        files = null;
    }
}
