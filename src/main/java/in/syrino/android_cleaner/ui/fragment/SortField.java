package in.syrino.android_cleaner.ui.fragment;

/**
 * File sort field options. Used by {@link FileSorter}.
 */
public enum SortField {
    /**
     * Each constant needs a case in both FileSorter switches, or FileSorter throws
     * IllegalArgumentException.
     */
    NAME, PATH, FILE_SIZE
}
