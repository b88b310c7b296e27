/*
 * Int sort codes 0 to 2, in a holder class that its private constructor keeps from being
 * instantiated.
 */
package in.syrino.android_cleaner.ui.fragment;

/**
 * Sort modes of {@link AnalysisSorter}; holds int constants only.
 */
public final class SortMode {

    public static final int ALPHABETICAL = 0;
    public static final int SIZE = 1;
    public static final int TYPE = 2;

    private SortMode() {}
}
