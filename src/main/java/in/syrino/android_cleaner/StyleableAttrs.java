/*
 * Exposes the generated R.styleable arrays of two custom views under fixed names, so view code can
 * read their attributes.
 */
package in.syrino.android_cleaner;

/**
 * Attribute sets of the project's own views, in the index order their constructors read.
 */
public final class StyleableAttrs {
    public static final int[] AnalysisHeaderLayout = R.styleable.AnalysisHeaderLayout;
    public static final int[] LockableSwipeListView = R.styleable.LockableSwipeListView;
}
