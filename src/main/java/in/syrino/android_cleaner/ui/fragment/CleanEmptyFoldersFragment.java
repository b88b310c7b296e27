/*
 * Plugs the empty folders category into BaseCleanFragment. Found folders come from an
 * EmptyFoldersAnalysis through listItems, and cleaned ones are removed from it through applyItems.
 * Each folder is drawn as an EmptyFolderRow, and the list is sorted by path rather than by the
 * base class's size default.
 */
package in.syrino.android_cleaner.ui.fragment;

import android.content.ContentResolver;

import in.syrino.android_cleaner.R;
import in.syrino.android_cleaner.core.cleaners.BaseCleaner;
import in.syrino.android_cleaner.core.cleaners.EmptyFoldersCleaner;
import in.syrino.android_cleaner.core.cleaners.MediaFilesSource;
import in.syrino.android_cleaner.core.list.ListItem;
import in.syrino.android_cleaner.core.model.FileEntry;
import in.syrino.android_cleaner.analysis.analyzers.Analyzer;
import in.syrino.android_cleaner.analysis.analyzers.CleanCategory;
import in.syrino.android_cleaner.analysis.analyzers.EmptyFoldersAnalysis;
import in.syrino.android_cleaner.settings.LockedDownloads;
import in.syrino.android_cleaner.ui.items.EmptyFolderRow;

import java.util.List;

/**
 * Flat list of empty folders taken straight from the analysis, so no folder path argument is
 * needed.
 */
public final class CleanEmptyFoldersFragment extends BaseCleanFragment {
    @Override
    protected final List listItems(Analyzer analyzer) {
        // The cast assumes the analyzer for EMPTY_FOLDERS is an EmptyFoldersAnalysis; any other
        // type throws ClassCastException.
        return ((EmptyFoldersAnalysis) analyzer).getFoundItems();
    }

    /**
     * Removes the cleaned folders from the analysis, so a later listItems call returns only those
     * still left.
     */
    @Override
    protected final void applyItems(Analyzer analyzer, List list) {
        ((EmptyFoldersAnalysis) analyzer).removeFound(list);
    }

    /**
     * No folder path is stored because the fragment is flat and never creates children.
     */
    public static CleanEmptyFoldersFragment newInstance() {
        return new CleanEmptyFoldersFragment();
    }

    @Override
    protected final CleanCategory getCategory() {
        return CleanCategory.EMPTY_FOLDERS;
    }

    @Override
    protected final BaseCleaner createCleaner(ContentResolver contentResolver, LockedDownloads lockedDownloads) {
        // The cleaner reads the external media source of the given resolver and receives the
        // locked downloads.
        return new EmptyFoldersCleaner(MediaFilesSource.forExternal(contentResolver), lockedDownloads);
    }

    @Override
    protected final String getCleaningMessage() {
        return getString(R.string.empty_folders_cleaning);
    }

    @Override
    protected final String getLoadingMessage() {
        return getString(R.string.empty_folders_loading);
    }

    @Override
    protected final boolean isGrouped() {
        // Non-grouped, so showData calls listItems and onItemsCleaned calls applyItems; both
        // overrides are required here.
        return false;
    }

    @Override
    protected final ListItem wrapItem(FileEntry fileEntry) {
        // Each folder entry is wrapped as an EmptyFolderRow, which the base class then shows and
        // sorts.
        return new EmptyFolderRow(fileEntry);
    }

    @Override
    protected final SortField getDefaultSort() {
        // Overrides the FILE_SIZE default of the base class.
        return SortField.PATH;
    }
}
