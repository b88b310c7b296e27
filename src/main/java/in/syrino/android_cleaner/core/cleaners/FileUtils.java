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
        List<FileEntry> deleted = new ArrayList<FileEntry>();
        int count = 0;
        long bytes = 0;
        for (File child : listFiles) {
            try {
                if (fileAcceptor == null || fileAcceptor.accept(child)) {
                    if (child.isDirectory()) {
                        CleanResult deleteFile = deleteFile(child, fileAcceptor);
                        count += deleteFile.count;
                        bytes += deleteFile.bytes;
                        deleted.addAll(deleteFile.files);
                    } else {
                        long length = child.length();
                        if (child.delete()) {
                            count++;
                            bytes += length;
                            deleted.add(FileEntry.create(child, length, false));
                        }
                    }
                }
            } catch (IOException e) {
            }
        }
        return new CleanResult(count, bytes, deleted);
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
     * Removes every empty folder below file. includeRoot also allows removing file itself once it is empty.
     * Symlinked folders are not descended.
     */
    public static void deleteEmptyFolders(File file, boolean includeRoot) throws IOException {
        if (file.exists() && file.isDirectory()) {
            Queue linkedList = new LinkedList();
            Stack stack = new Stack();
            linkedList.add(file);
            while (!linkedList.isEmpty()) {
                File folder = (File) linkedList.poll();
                stack.push(folder);
                for (File child : listChildren(folder, null)) {
                    if (child.isDirectory() && !isSymlink(child)) {
                        linkedList.add(child);
                    }
                }
            }
            // deepest folders come off the stack first, so emptied parents can be removed too
            while (!stack.isEmpty()) {
                File folder = (File) stack.pop();
                if (folder.isDirectory() && listChildren(folder, null).length == 0
                        && (includeRoot || !folder.equals(file))) {
                    folder.delete();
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

    public static String parentOf(String path) {
        return new File(path).getParent();
    }
}
