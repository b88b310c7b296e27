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
     * countLocked adds the bytes of locked items to the total. If the root is missing or is not a
     * directory, neither onScan nor onDone is called.
     */
    public final void scan(File file, ScanListener scanListener, boolean countLocked) {
        if (file.exists() && file.isDirectory()) {
            List<File> candidates = new ArrayList<File>();
            Queue<File> folders = new ArrayDeque<File>();
            folders.add(file);
            while (!folders.isEmpty()) {
                for (File child : FileUtils.listChildren(folders.poll())) {
                    // Symlinked folders are never queued, which keeps the walk out of link loops.
                    if (child.isDirectory() && !isSymlink(child) && recursive()) {
                        folders.add(child);
                    }
                    if (isCandidate(child)) {
                        candidates.add(child);
                    }
                }
            }
            int size = candidates.size();
            List<FileEntry> entries = new ArrayList<FileEntry>(size);
            long bytes = 0;
            int fileCount = 0;
            for (int index = 0; index < size; index++) {
                File candidate = candidates.get(index);
                boolean isLocked = this.exclusions.isLocked(candidate.getAbsolutePath());
                if (candidate.isFile()) {
                    long length = candidate.length();
                    fileCount++;
                    if (countLocked || !isLocked) {
                        bytes += length;
                    }
                    entries.add(FileEntry.create(candidate, length, isLocked));
                } else if (candidate.isDirectory()) {
                    FileEntry measure = measure(candidate, countLocked);
                    entries.add(measure);
                    fileCount += measure.level;
                    if (countLocked || !isLocked) {
                        bytes += measure.size;
                    }
                }
                // Progress is the 0-based candidate index over the candidate count.
                scanListener.onScan(index, size, fileCount, bytes);
            }
            scanListener.onDone(fileCount, bytes, entries);
        }
    }

    /**
     * Counts the files and the locked children of a folder separately. Bytes skip locked files
     * unless countLocked is set. Symlinked subfolders are not entered.
     */
    protected final FileEntry measure(File file, boolean countLocked) {
        Queue<File> folders = new ArrayDeque<File>();
        folders.add(file);
        long bytes = 0;
        int lockedCount = 0;
        int fileCount = 0;
        while (!folders.isEmpty()) {
            for (File child : FileUtils.listChildren(folders.poll())) {
                boolean isLocked = this.exclusions.isLocked(child.getAbsolutePath());
                if (isLocked) {
                    lockedCount++;
                }
                if (child.isFile()) {
                    fileCount++;
                    if (countLocked || !isLocked) {
                        bytes += child.length();
                    }
                } else if (child.isDirectory() && !isSymlink(child)) {
                    folders.add(child);
                }
            }
        }
        String absolutePath = file.getAbsolutePath();
        return new FileEntry(file, bytes, fileCount, lockedCount, this.exclusions.isLocked(absolutePath));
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
     * empty folder counts as one item only when includeEmptyDirectories is set. With
     * removeFromMediaStore, a deleted file's media store row is removed as well.
     */
    public CleanResult clean(List<FileEntry> list, CleanProgressListener cleanProgressListener, boolean removeFromMediaStore) {
        List<FileEntry> cleaned = new ArrayList<FileEntry>();
        int size = list.size();
        int count = 0;
        long bytes = 0;
        int index = 0;
        for (FileEntry fileEntry : list) {
            int next;
            if (cleanProgressListener != null) {
                next = index + 1;
                cleanProgressListener.onProgress(index, size);
                index = next;
            }
            try {
                File file = fileEntry.file;
                if (!this.exclusions.isLocked(file.getAbsolutePath())) {
                    long length;
                    if (fileEntry.directory) {
                        int empty;
                        // Emptiness must be checked before deleteFile, which empties the folder.
                        if (FileUtils.listChildren(file).length == 0) {
                            empty = 1;
                        } else {
                            empty = 0;
                        }
                        CleanResult deleteFile = FileUtils.deleteFile(file, this.filter);
                        if (empty != 0) {
                            if (includeEmptyDirectories()) {
                                next = count + 1;
                                cleaned.add(fileEntry);
                                count = next;
                            }
                        } else {
                            count += deleteFile.count;
                            length = deleteFile.bytes + bytes;
                            bytes = length;
                            cleaned.addAll(deleteFile.files);
                        }
                    } else {
                        length = file.length();
                        if (file.delete()) {
                            count++;
                            bytes += length;
                            cleaned.add(fileEntry);
                            if (removeFromMediaStore) {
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
        return new CleanResult(count, bytes, cleaned);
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
