package in.syrino.android_cleaner.core.cleaners;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.Stack;

import in.syrino.android_cleaner.core.model.FileEntry;

public final class FileUtils {
    private static final File[] NO_FILES = new File[0];

    /**
     * Deletes the children of a directory that fileAcceptor accepts (null accepts all), recursing
     * into subfolders. The directory itself is left for the caller. Failed deletes are skipped and
     * only successful ones are counted.
     */
    private static CleanResult deleteTree(File file, FileAcceptor fileAcceptor) {
        if (!file.exists() || !file.isDirectory()) {
            return CleanResult.EMPTY;
        }
        File[] listFiles = file.listFiles();
        if (listFiles == null) {
            return CleanResult.EMPTY;
        }
        List<FileEntry> arrayList = new ArrayList();
        int i = 0;
        long j = 0;
        for (File file2 : listFiles) {
            try {
                if (fileAcceptor == null || fileAcceptor.accept(file2)) {
                    if (file2.isDirectory()) {
                        CleanResult deleteFile = deleteFile(file2, fileAcceptor);
                        i += deleteFile.count;
                        j += deleteFile.bytes;
                        arrayList.addAll(deleteFile.files);
                    } else {
                        long length = file2.length();
                        if (file2.delete()) {
                            i++;
                            j += length;
                            arrayList.add(FileEntry.create(file2, length, false));
                        }
                    }
                }
            } catch (IOException e) {
            }
        }
        return new CleanResult(i, j, arrayList);
    }

    /**
     * A symlink is removed as a link without touching its target. The delete of file itself is
     * attempted but never counted.
     */
    public static CleanResult deleteFile(File file, FileAcceptor fileAcceptor) throws IOException {
        if (!file.exists()) {
            return CleanResult.EMPTY;
        }
        CleanResult deleteTree = isSymlink(file) ? CleanResult.EMPTY : deleteTree(file, fileAcceptor);
        file.delete();
        return deleteTree;
    }

    /**
     * Removes every empty folder below file. z also allows removing file itself once it is empty.
     * Symlinked folders are not descended.
     */
    public static void deleteEmptyFolders(File file, boolean z) throws IOException {
        if (file.exists() && file.isDirectory()) {
            Queue linkedList = new LinkedList();
            Stack stack = new Stack();
            linkedList.add(file);
            while (!linkedList.isEmpty()) {
                File file2 = (File) linkedList.poll();
                stack.push(file2);
                for (File file3 : listChildren(file2, null)) {
                    if (file3.isDirectory() && !isSymlink(file3)) {
                        linkedList.add(file3);
                    }
                }
            }
            // deepest folders come off the stack first, so emptied parents can be removed too
            while (!stack.isEmpty()) {
                File file4 = (File) stack.pop();
                if (file4.isDirectory() && listChildren(file4, null).length == 0
                        && (z || !file4.equals(file))) {
                    file4.delete();
                }
            }
        }
    }

    /**
     * Resolves the parent first, so only a link in the last path component counts. A link higher
     * up the path does not.
     */
    public static boolean isSymlink(File file) throws IOException {
        if (file == null) {
            throw new IllegalArgumentException("File must not be null");
        }
        File absoluteFile;
        if (file.getParent() == null) {
            absoluteFile = file;
        } else {
            absoluteFile = file.getParentFile().getCanonicalFile();
            absoluteFile = new File(absoluteFile, file.getName());
        }
        return !absoluteFile.getCanonicalFile().equals(absoluteFile.getAbsoluteFile());
    }

    public static File[] listChildren(File file) {
        return listChildren(file, null);
    }

    public static File[] listChildren(File file, FileFilter fileFilter) {
        File[] listFiles = file.listFiles(fileFilter);
        // Unreadable paths and non-directories give an empty array instead of null.
        return listFiles == null ? NO_FILES : listFiles;
    }

    /**
     * Keeps the trailing slash: "/sdcard/a/b.txt" gives "/sdcard/a/". A path without a slash gives
     * "".
     */
    public static String parentPath(File file) {
        String path = file.getPath();
        return path.substring(0, path.lastIndexOf("/") + 1);
    }

    public static String parentOf(String str) {
        return new File(str).getParent();
    }
}
