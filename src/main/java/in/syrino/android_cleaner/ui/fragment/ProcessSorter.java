/*
 * Same sort-state logic as FileSorter, for ProcessInfo lists with two fields: each field has a
 * reversed flag and a default, setSortField resets the flags when the field changes and toggles
 * the flag when the same field is picked again, and sort applies the current choice in place.
 * Starts on process size, descending.
 */
package in.syrino.android_cleaner.ui.fragment;

import java.util.Collections;
import java.util.List;

import in.syrino.android_cleaner.core.SortComparator;
import in.syrino.android_cleaner.core.SortOrder;
import in.syrino.android_cleaner.core.model.ProcessInfo;
import in.syrino.android_cleaner.core.model.ProcessNameComparator;
import in.syrino.android_cleaner.core.model.ProcessSizeComparator;

public final class ProcessSorter {

    private final boolean nameDefault;
    private final boolean processSizeDefault;
    private boolean nameReversed;
    private boolean processSizeReversed;

    private ProcessSortField sortField = ProcessSortField.PROCESS_SIZE;

    public ProcessSorter() {
        // Default sort orders: process size descending, name ascending
        nameDefault = false;
        processSizeDefault = true;
        nameReversed = false;
        processSizeReversed = true;
    }

    public final void sort(List<ProcessInfo> items) {
        if (sortField == ProcessSortField.NAME) {
            sortWith(items, new ProcessNameComparator(), nameReversed);
        } else if (sortField == ProcessSortField.PROCESS_SIZE) {
            sortWith(items, new ProcessSizeComparator(), processSizeReversed);
        }
    }

    /**
     * Each call gets a freshly built comparator from sort, so setting DESC here never carries over
     * to a later sort; unreversed keeps the comparator's default order.
     */
    private static void sortWith(List<ProcessInfo> items, SortComparator<ProcessInfo> comparator, boolean reversed) {
        if (reversed) {
            comparator.order = SortOrder.DESC;
        }
        Collections.sort(items, comparator);
    }

    /**
     * Example: from PROCESS_SIZE descending, picking PROCESS_SIZE again sorts ascending; picking
     * NAME then resets both flags, so name is ascending and size is back to descending.
     */
    public final void setSortField(ProcessSortField sortField) {
        if (this.sortField != sortField) {
            nameReversed = nameDefault;
            processSizeReversed = processSizeDefault;
        } else {
            switch (this.sortField) {
                case NAME:
                    nameReversed = !nameReversed;
                    break;
                case PROCESS_SIZE:
                    processSizeReversed = !processSizeReversed;
                    break;
                default:
                    throw new IllegalArgumentException("Unhandled case: " + this.sortField.name());
            }
        }
        this.sortField = sortField;
    }

}
