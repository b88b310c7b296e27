package in.syrino.android_cleaner.core.cleaners;

import java.util.Collections;
import java.util.List;

import in.syrino.android_cleaner.core.model.FileEntry;

/**
 * Outcome of a delete: items removed, bytes freed and the removed entries. EMPTY is shared.
 */
public final class CleanResult {
    private static final List<FileEntry> EMPTY_LIST = Collections.emptyList();
    public static final CleanResult EMPTY = new CleanResult(0, 0, EMPTY_LIST);
    public final int count;
    public final long bytes;
    public final List<FileEntry> files;

    public CleanResult(int count, long bytes, List<FileEntry> list) {
        this.count = count;
        this.bytes = bytes;
        this.files = list;
    }
}
