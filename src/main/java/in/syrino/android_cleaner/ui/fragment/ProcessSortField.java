/*
 * The two fields ProcessSorter can order a process list by.
 */
package in.syrino.android_cleaner.ui.fragment;

public enum ProcessSortField {
    NAME, PROCESS_SIZE
}
