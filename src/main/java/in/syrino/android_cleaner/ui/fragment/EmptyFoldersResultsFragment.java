/*
 * Shows the folders removed by an empty folders clean, reading them from the analysis's
 * deletedItems list. SortableListFragment needs only getCategory and getItems from this class.
 */
package in.syrino.android_cleaner.ui.fragment;

import java.util.List;

import in.syrino.android_cleaner.analysis.analyzers.CleanCategory;
import in.syrino.android_cleaner.analysis.analyzers.EmptyFoldersAnalysis;
import in.syrino.android_cleaner.core.model.FileEntry;

/**
 * Empty-folder results. Sorting and row building come from SortableListFragment.
 */
public final class EmptyFoldersResultsFragment extends SortableListFragment<EmptyFoldersAnalysis> {

    public static EmptyFoldersResultsFragment newInstance() {
        return new EmptyFoldersResultsFragment();
    }

    @Override
    protected final CleanCategory getCategory() {
        // Must name the category whose analysis is an EmptyFoldersAnalysis, matching the type
        // parameter.
        return CleanCategory.EMPTY_FOLDERS;
    }

    @Override
    protected final List<FileEntry> getItems(EmptyFoldersAnalysis analysis) {
        // loadData sorts this list in place, so the analysis list's order changes as well.
        return analysis.deletedItems;
    }

}
