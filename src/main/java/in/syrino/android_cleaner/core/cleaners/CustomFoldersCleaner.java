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
        List<PathEntry> loadAll = this.folders.loadAll();
        LockedDownloads lockedDownloads = this.exclusions;
        Set<FileEntry> hashSet = new HashSet();
        long j = 0;
        int i = 0;
        // each configured path gets an equal share of the 0..100 progress range
        float size3 = 100.0f / (loadAll.isEmpty() ? 1 : loadAll.size());
        float size2 = 0.0f;
        for (PathEntry pathEntry : loadAll) {
            File file = new File(pathEntry.path);
            if (file.isFile()) {
                String[] extensionsOf = extensionsOf(pathEntry);
                boolean isLocked = lockedDownloads.isLocked(file.getAbsolutePath());
                FileEntry replace = FileEntry.create(file, file.length(), isLocked);
                // A path that points at one file is kept only when its extension matches.
                if (matchesExtension(file, extensionsOf) && !hashSet.contains(replace)) {
                    i++;
                    if (!isLocked) {
                        j += file.length();
                    }
                    hashSet.add(replace);
                }
                // A single-file path completes its whole share of progress at once.
                size2 += size3;
                scanListener.onScan((int) size2, 100, i, j);
            } else if (file.exists() && file.isDirectory()) {
                List<File> collectFiles = collectFiles(pathEntry);
                int size6 = collectFiles.size();
                for (int i2 = 0; i2 < size6; i2++) {
                    File file2 = collectFiles.get(i2);
                    boolean isLocked2 = lockedDownloads.isLocked(file2.getAbsolutePath());
                    if (file2.isFile()) {
                        long length = file2.length();
                        FileEntry create = FileEntry.create(file2, length, isLocked2);
                        if (!hashSet.contains(create)) {
                            i++;
                            if (!isLocked2) {
                                j += length;
                            }
                            hashSet.add(create);
                        }
                    } else if (file2.isDirectory()) {
                        FileEntry measure = measure(file2, false);
                        if (!hashSet.contains(measure)) {
                            hashSet.add(measure);
                            i += measure.level;
                            if (!isLocked2) {
                                j += measure.size;
                            }
                        }
                    }
                    // For example, with 4 paths each share is 25. At the third path (size2 = 50),
                    // item 4 of 10 reports 4 * 25 / 10 + 50 = 60.
                    scanListener.onScan((int) (i2 * size3 / size6 + size2), 100, i, j);
                }
                size2 += size3;
            }
        }
        List<FileEntry> arrayList = new ArrayList(hashSet.size());
        arrayList.addAll(hashSet);
        scanListener.onDone(i, j, arrayList);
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
        List arrayList = new ArrayList();
        Queue arrayDeque = new ArrayDeque();
        boolean includesSubfolders = includesSubfolders(pathEntry);
        String[] extensionsOf = extensionsOf(pathEntry);
        arrayDeque.add(file);
        while (!arrayDeque.isEmpty()) {
            for (File file2 : FileUtils.listChildren((File) arrayDeque.poll())) {
                if (file2.isDirectory() && !BaseCleaner.isSymlink(file2) && includesSubfolders) {
                    arrayDeque.add(file2);
                }
                if (matchesExtension(file2, extensionsOf)) {
                    arrayList.add(file2);
                }
            }
        }
        return arrayList;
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
            boolean z) {
        // After the base delete, folders left empty are removed under paths that include
        // subfolders. The configured folder itself is removed only in
        // FILES_SUBFOLDERS_AND_FOLDER_ITSELF mode. Removed folders are not added to the result,
        // and IO errors are ignored.
        CleanResult clean = super.clean(list, cleanProgressListener, z);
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
        throw new AppException("Shouldn't be used with CustomFoldersWrapper");
    }

    @Override
    protected final boolean recursive() {
        throw new AppException("Shouldn't be used with CustomFoldersWrapper");
    }
}
