package in.syrino.android_cleaner.core.cleaners;

import java.io.File;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Queue;
import java.util.Set;

import in.syrino.android_cleaner.core.AppException;
import in.syrino.android_cleaner.core.model.FileEntry;
import in.syrino.android_cleaner.folders.PathEntry;
import in.syrino.android_cleaner.folders.PathRepository;
import in.syrino.android_cleaner.folders.ScanMode;
import in.syrino.android_cleaner.settings.LockedDownloads;

/**
 * Scans and cleans the user's configured paths. Each path is either a single file or a folder with
 * extension and subfolder options.
 */
public final class CustomFoldersCleaner extends BaseCleaner {
    private final PathRepository folders;

    public CustomFoldersCleaner(MediaFilesSource mediaFilesSource, LockedDownloads lockedDownloads,
            PathRepository pathRepository) {
        super(mediaFilesSource, lockedDownloads);
        this.folders = pathRepository;
    }

    @Override
    public final void scan(ScanListener scanListener) {
        List<PathEntry> entries = this.folders.loadAll();
        LockedDownloads lockedDownloads = this.exclusions;
        Set<FileEntry> found = new HashSet<FileEntry>();
        long bytes = 0;
        int fileCount = 0;
        // each configured path gets an equal share of the 0..100 progress range
        float step = 100.0f / (entries.isEmpty() ? 1 : entries.size());
        float progress = 0.0f;
        for (PathEntry pathEntry : entries) {
            File file = new File(pathEntry.path);
            if (file.isFile()) {
                String[] extensionsOf = extensionsOf(pathEntry);
                boolean isLocked = lockedDownloads.isLocked(file.getAbsolutePath());
                FileEntry entry = FileEntry.create(file, file.length(), isLocked);
                // A path that points at one file is kept only when its extension matches.
                if (matchesExtension(file, extensionsOf) && !found.contains(entry)) {
                    fileCount++;
                    if (!isLocked) {
                        bytes += file.length();
                    }
                    found.add(entry);
                }
                // A single-file path completes its whole share of progress at once.
                progress += step;
                scanListener.onScan((int) progress, 100, fileCount, bytes);
            } else if (file.exists() && file.isDirectory()) {
                List<File> collectFiles = collectFiles(pathEntry);
                int count = collectFiles.size();
                for (int index = 0; index < count; index++) {
                    File child = collectFiles.get(index);
                    boolean childLocked = lockedDownloads.isLocked(child.getAbsolutePath());
                    if (child.isFile()) {
                        long length = child.length();
                        FileEntry childEntry = FileEntry.create(child, length, childLocked);
                        if (!found.contains(childEntry)) {
                            fileCount++;
                            if (!childLocked) {
                                bytes += length;
                            }
                            found.add(childEntry);
                        }
                    } else if (child.isDirectory()) {
                        FileEntry measure = measure(child, false);
                        if (!found.contains(measure)) {
                            found.add(measure);
                            fileCount += measure.level;
                            if (!childLocked) {
                                bytes += measure.size;
                            }
                        }
                    }
                    // For example, with 4 paths each share is 25. At the third path (progress = 50),
                    // item 4 of 10 reports 4 * 25 / 10 + 50 = 60.
                    scanListener.onScan((int) (index * step / count + progress), 100, fileCount, bytes);
                }
                progress += step;
            }
        }
        List<FileEntry> result = new ArrayList<FileEntry>(found.size());
        result.addAll(found);
        scanListener.onDone(fileCount, bytes, result);
    }

    private static String[] extensionsOf(PathEntry pathEntry) {
        // fileTypes is a semicolon-separated list, for example "jpg;png". Null means any
        // extension.
        return pathEntry.fileTypes == null ? new String[0] : pathEntry.fileTypes.split(";");
    }

    /**
     * Breadth-first walk that never enters symlinked folders. It descends only in the two
     * subfolder modes and returns only matching files, never folders.
     */
    private static List<File> collectFiles(PathEntry pathEntry) {
        File file = new File(pathEntry.path);
        List<File> files = new ArrayList<File>();
        Queue<File> folders = new ArrayDeque<File>();
        boolean includesSubfolders = includesSubfolders(pathEntry);
        String[] extensionsOf = extensionsOf(pathEntry);
        folders.add(file);
        while (!folders.isEmpty()) {
            for (File child : FileUtils.listChildren(folders.poll())) {
                if (child.isDirectory() && !BaseCleaner.isSymlink(child) && includesSubfolders) {
                    folders.add(child);
                }
                if (matchesExtension(child, extensionsOf)) {
                    files.add(child);
                }
            }
        }
        return files;
    }

    /**
     * Matching ignores case and trims each entry, so "jpg " matches "A.JPG". An empty list accepts
     * any regular file.
     */
    private static boolean matchesExtension(File file, String[] strArr) {
        if (file.isDirectory()) {
            return false;
        }
        if (file.isFile() && strArr.length == 0) {
            return true;
        }
        String name = file.getName();
        for (String extension : strArr) {
            if (name.toLowerCase(Locale.getDefault()).endsWith("." + extension.toLowerCase(Locale.getDefault()).trim())) {
                return true;
            }
        }
        return false;
    }

    private static boolean includesSubfolders(PathEntry pathEntry) {
        return pathEntry.options == ScanMode.FILES_AND_SUBFOLDERS || pathEntry.options == ScanMode.FILES_SUBFOLDERS_AND_FOLDER_ITSELF;
    }

    @Override
    public final CleanResult clean(List<FileEntry> list, CleanProgressListener cleanProgressListener,
            boolean removeFromMediaStore) {
        // After the base delete, folders left empty are removed under paths that include
        // subfolders. The configured folder itself is removed only in
        // FILES_SUBFOLDERS_AND_FOLDER_ITSELF mode. Removed folders are not added to the result,
        // and IO errors are ignored.
        CleanResult clean = super.clean(list, cleanProgressListener, removeFromMediaStore);
        for (PathEntry pathEntry : this.folders.loadAll()) {
            ScanMode scanMode = pathEntry.options;
            if (includesSubfolders(pathEntry)) {
                try {
                    FileUtils.deleteEmptyFolders(new File(pathEntry.path), scanMode == ScanMode.FILES_SUBFOLDERS_AND_FOLDER_ITSELF);
                } catch (IOException e) {
                }
            }
        }
        return clean;
    }

    @Override
    protected final boolean isCandidate(File file) {
        throw new AppException("Shouldn't be used with CustomFoldersCleaner");
    }

    @Override
    protected final boolean recursive() {
        throw new AppException("Shouldn't be used with CustomFoldersCleaner");
    }
}
