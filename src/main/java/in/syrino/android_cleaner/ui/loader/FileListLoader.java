package in.syrino.android_cleaner.ui.loader;

import android.content.Context;

import in.syrino.android_cleaner.core.cleaners.FileUtils;

import java.io.File;

/**
 * A loader for the contents of a folder
 *
 * @see java.io.File
 * @see FileUtils#listChildren(java.io.File)
 * @see FileUtils#listChildren(java.io.File, java.io.FileFilter)
 */
public final class FileListLoader extends android.support.v4.a.a_2<File[]> {
    private final boolean includeHidden;
    private final File directory;
    /**
     * Read by e(), so a result delivered once can be delivered again without listing the folder
     * again.
     */
    private File[] files;

    /**
     * Routed through deliverFiles() so the array is cached even when it isn't passed on.
     */
    @Override
    public final void a(File[] data) {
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
    public final File[] d() {
        // When hidden entries are included, no filter is passed.
        if (includeHidden) {
            return FileUtils.listChildren(directory);
        } else {
            return FileUtils.listChildren(directory, new VisibleFileFilter(this));
        }
    }

    private void deliverFiles(File[] data) {
        // Cached first, so an array that arrives while i is unset is still delivered on the next
        // e().
        files = data;

        if (i) {
            super.a(data);
        }
    }

    @Override
    protected final void e() {
        if (files != null) {
            deliverFiles(files);
        }

        // This loader has no content observer, so it loads again only when i() holds or nothing is
        // cached.
        if (i() || files == null) {
            f();
        }
    }

    @Override
    protected final void g() {
        b();
    }

    @Override
    protected final void h() {
        b();
        // Drops the cache after b(), so the next e() lists the folder again.
        files = null;
    }
}
