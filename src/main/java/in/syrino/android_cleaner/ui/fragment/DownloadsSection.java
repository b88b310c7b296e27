/*
 * List section for the DOWNLOADS category: getItems casts the given analyzer to DownloadsAnalysis
 * and returns its deletedItems list, so passing another analyzer type throws ClassCastException.
 */
package in.syrino.android_cleaner.ui.fragment;

import in.syrino.android_cleaner.analysis.analyzers.Analyzer;
import in.syrino.android_cleaner.analysis.analyzers.CleanCategory;
import in.syrino.android_cleaner.analysis.analyzers.DownloadsAnalysis;

import java.util.List;

public final class DownloadsSection extends SortableListFragment {
    public DownloadsSection() {
    }

    public static DownloadsSection create() {
        return new DownloadsSection();
    }

    @Override
    protected final CleanCategory getCategory() {
        return CleanCategory.DOWNLOADS;
    }

    @Override
    protected final List getItems(Analyzer model) {
        return ((DownloadsAnalysis) model).deletedItems;
    }

}
