/*
 * Keeps the current sort field and direction for FileEntry lists and builds the matching
 * comparator. Each field has its own reversed flag plus a fixed default; setSortField resets the
 * flags when the field changes and toggles the flag when the same field is picked again, and sort
 * or createComparator then apply the result. Starts on file size, descending.
 */
package in.syrino.android_cleaner.ui.fragment;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import in.syrino.android_cleaner.core.SortComparator;
import in.syrino.android_cleaner.core.SortOrder;
import in.syrino.android_cleaner.core.model.FileNameComparator;
import in.syrino.android_cleaner.core.model.FileEntry;
import in.syrino.android_cleaner.core.model.FilePathComparator;
import in.syrino.android_cleaner.core.model.FileSizeComparator;

public final class FileSorter {

    private final boolean nameDefault;
    private final boolean pathDefault;
    private final boolean sizeDefault;
    private boolean nameReversed;
    private boolean pathReversed;
    private boolean sizeReversed;

    SortField sortField = SortField.FILE_SIZE;

    public FileSorter() {
        // Default sort orders: size descending, the rest ascending
        nameDefault = false;
        pathDefault = false;
        sizeDefault = true;
        nameReversed = false;
        pathReversed = false;
        sizeReversed = true;
    }

    public final void sort(List<FileEntry> items) {
        Collections.sort(items, createComparator());
    }

    /**
     * Example: from FILE_SIZE descending, setSortField(FILE_SIZE) makes it ascending;
     * setSortField(NAME) then resets all flags, giving name ascending and size descending again; a
     * second setSortField(NAME) makes name descending.
     */
    public final void setSortField(SortField sortField) {
        if (this.sortField != sortField) {
            nameReversed = nameDefault;
            sizeReversed = sizeDefault;
            pathReversed = pathDefault;
        } else {
            switch (this.sortField) {
                case NAME:
                    nameReversed = !nameReversed;
                    break;
                case PATH:
                    pathReversed = !pathReversed;
                    break;
                case FILE_SIZE:
                    sizeReversed = !sizeReversed;
                    break;
                default:
                    throw new IllegalArgumentException("Unhandled case: " + this.sortField.name());
            }
        }
        this.sortField = sortField;
    }

    /**
     * A new comparator is built on every call because DESC is set on the instance itself; when not
     * reversed, its order is left at the comparator's own default.
     */
    public final Comparator<FileEntry> createComparator() {
        final SortComparator<FileEntry> comparator;
        final boolean reversed;
        switch (sortField) {
            case NAME:
                comparator = new FileNameComparator();
                reversed = nameReversed;
                break;
            case PATH:
                comparator = new FilePathComparator();
                reversed = pathReversed;
                break;
            case FILE_SIZE:
                comparator = new FileSizeComparator();
                reversed = sizeReversed;
                break;
            // A SortField value with no case here throws IllegalArgumentException.
            default:
                throw new IllegalArgumentException("Unhandled case: " + sortField.name());
        }
        if (reversed) {
            comparator.order = SortOrder.DESC;
        }
        return comparator;
    }
}
