package in.syrino.android_cleaner.core.cleaners;

import android.database.sqlite.SQLiteException;

import java.io.File;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;

import in.syrino.android_cleaner.core.model.FileEntry;
import in.syrino.android_cleaner.settings.LockedDownloads;

/**
 * Shared scan and clean for file cleaners. Subclasses choose the root and tune isCandidate,
 * recursive and includeEmptyDirectories.
 */
public abstract class BaseCleaner {
    private final MediaFilesSource mediaStore;
    public final LockedDownloads exclusions;
    private final FileAcceptor filter;

    public abstract void scan(ScanListener scanListener);

    public BaseCleaner(MediaFilesSource mediaFilesSource, LockedDownloads lockedDownloads) {
        this.mediaStore = mediaFilesSource;
        this.exclusions = lockedDownloads;
        // Deletes inside folders skip locked paths through this filter.
        this.filter = new ExcludedPathFilter(this);
    }

    public final void scan(File file, ScanListener scanListener) {
        scan(file, scanListener, false);
    }

    /**
     * z adds the bytes of locked items to the total. If the root is missing or is not a directory,
     * neither onScan nor onDone is called.
     */
    public final void scan(File file, ScanListener scanListener, boolean z) {
        if (file.exists() && file.isDirectory()) {
            List<File> arrayList = new ArrayList();
            Queue arrayDeque = new ArrayDeque();
            arrayDeque.add(file);
            while (!arrayDeque.isEmpty()) {
                for (File file2 : FileUtils.listChildren((File) arrayDeque.poll())) {
                    // Symlinked folders are never queued, which keeps the walk out of link loops.
                    if (file2.isDirectory() && !isSymlink(file2) && recursive()) {
                        arrayDeque.add(file2);
                    }
                    if (isCandidate(file2)) {
                        arrayList.add(file2);
                    }
                }
            }
            int size = arrayList.size();
            List<FileEntry> arrayList2 = new ArrayList(size);
            long j = 0;
            int i = 0;
            for (int i2 = 0; i2 < size; i2++) {
                File file3 = (File) arrayList.get(i2);
                boolean isLocked = this.exclusions.isLocked(file3.getAbsolutePath());
                if (file3.isFile()) {
                    long length = file3.length();
                    i++;
                    if (z || !isLocked) {
                        j += length;
                    }
                    arrayList2.add(FileEntry.create(file3, length, isLocked));
                } else if (file3.isDirectory()) {
                    FileEntry measure = measure(file3, z);
                    arrayList2.add(measure);
                    i += measure.level;
                    if (z || !isLocked) {
                        j += measure.size;
                    }
                }
                // Progress is the 0-based candidate index over the candidate count.
                scanListener.onScan(i2, size, i, j);
            }
            scanListener.onDone(i, j, arrayList2);
        }
    }

    /**
     * Counts the files and the locked children of a folder separately. Bytes skip locked files
     * unless z is set. Symlinked subfolders are not entered.
     */
    protected final FileEntry measure(File file, boolean z) {
        Queue arrayDeque = new ArrayDeque();
        arrayDeque.add(file);
        long j = 0;
        int i = 0;
        int i2 = 0;
        while (!arrayDeque.isEmpty()) {
            for (File file2 : FileUtils.listChildren((File) arrayDeque.poll())) {
                boolean isLocked = this.exclusions.isLocked(file2.getAbsolutePath());
                if (isLocked) {
                    i++;
                }
                if (file2.isFile()) {
                    i2++;
                    if (z || !isLocked) {
                        j += file2.length();
                    }
                } else if (file2.isDirectory() && !isSymlink(file2)) {
                    arrayDeque.add(file2);
                }
            }
        }
        String absolutePath = file.getAbsolutePath();
        return new FileEntry(file, j, i2, i, this.exclusions.isLocked(absolutePath));
    }

    /**
     * A path that cannot be resolved is treated as a symlink, so it is skipped rather than
     * followed.
     */
    protected static boolean isSymlink(File file) {
        try {
            return FileUtils.isSymlink(file);
        } catch (IOException e) {
            return true;
        }
    }

    /**
     * Skips locked entries. A non-empty folder has its unlocked contents removed and counted. An
     * empty folder counts as one item only when includeEmptyDirectories is set. With z, a deleted
     * file's media store row is removed as well.
     */
    public CleanResult clean(List<FileEntry> list, CleanProgressListener cleanProgressListener, boolean z) {
        List<FileEntry> arrayList = new ArrayList();
        int size = list.size();
        int i = 0;
        long j = 0;
        int i2 = 0;
        for (FileEntry fileEntry : list) {
            int i3;
            if (cleanProgressListener != null) {
                i3 = i2 + 1;
                cleanProgressListener.onProgress(i2, size);
                i2 = i3;
            }
            try {
                File file = fileEntry.file;
                if (!this.exclusions.isLocked(file.getAbsolutePath())) {
                    long length;
                    if (fileEntry.directory) {
                        int i4;
                        // Emptiness must be checked before deleteFile, which empties the folder.
                        if (FileUtils.listChildren(file).length == 0) {
                            i4 = 1;
                        } else {
                            i4 = 0;
                        }
                        CleanResult deleteFile = FileUtils.deleteFile(file, this.filter);
                        if (i4 != 0) {
                            if (includeEmptyDirectories()) {
                                i3 = i + 1;
                                arrayList.add(fileEntry);
                                i = i3;
                            }
                        } else {
                            i += deleteFile.count;
                            length = deleteFile.bytes + j;
                            j = length;
                            arrayList.addAll(deleteFile.files);
                        }
                    } else {
                        length = file.length();
                        if (file.delete()) {
                            i++;
                            j += length;
                            arrayList.add(fileEntry);
                            if (z) {
                                MediaFilesSource mediaFilesSource = this.mediaStore;
                                try {
                                    // Failures to remove the media store row are ignored and do
                                    // not undo the file delete.
                                    mediaFilesSource.resolver.delete(mediaFilesSource.filesUri, "_data=?", new String[]{file.getAbsolutePath()});
                                } catch (IllegalArgumentException | NullPointerException
                                        | UnsupportedOperationException | SQLiteException e) {
                                }
                            }
                        }
                    }
                }
            } catch (IOException e) {
                // entries that cannot be resolved are skipped
            }
        }
        return new CleanResult(i, j, arrayList);
    }

    protected boolean isCandidate(File file) {
        return true;
    }

    protected boolean recursive() {
        return false;
    }

    protected boolean includeEmptyDirectories() {
        return false;
    }
}
