/*
 * List section for the CUSTOM_FOLDERS category: getItems casts the given analyzer to
 * CustomFoldersAnalysis and returns its deletedItems list, so a model of any other analyzer type
 * makes the cast throw ClassCastException.
 */
package in.syrino.android_cleaner.ui.fragment;

import in.syrino.android_cleaner.analysis.analyzers.Analyzer;
import in.syrino.android_cleaner.analysis.analyzers.CleanCategory;
import in.syrino.android_cleaner.analysis.analyzers.CustomFoldersAnalysis;

import java.util.List;

public final class CustomFoldersSection extends SortableListFragment {
    public CustomFoldersSection() {
    }

    public static CustomFoldersSection create() {
        return new CustomFoldersSection();
    }

    @Override
    protected final CleanCategory getCategory() {
        return CleanCategory.CUSTOM_FOLDERS;
    }

    @Override
    protected final List getItems(Analyzer model) {
        return ((CustomFoldersAnalysis) model).deletedItems;
    }
}
