/*
 * Plugs the custom folders category into BaseCleanFragment as a flat list. Found entries are read
 * from a CustomFoldersAnalysis through listItems, and cleaned ones are removed from it through
 * applyItems. Each entry is drawn by a CustomFolderRow. Unlike the other flat categories, the
 * cleaner needs a PathRepository as well as the external media source and the locked downloads.
 */
package in.syrino.android_cleaner.ui.fragment;

import android.content.ContentResolver;

import in.syrino.android_cleaner.R;
import in.syrino.android_cleaner.analysis.analyzers.Analyzer;
import in.syrino.android_cleaner.analysis.analyzers.CleanCategory;
import in.syrino.android_cleaner.analysis.analyzers.CustomFoldersAnalysis;
import in.syrino.android_cleaner.core.model.FileEntry;
import in.syrino.android_cleaner.core.list.ListItem;
import in.syrino.android_cleaner.core.cleaners.BaseCleaner;
import in.syrino.android_cleaner.core.cleaners.CustomFoldersCleaner;
import in.syrino.android_cleaner.core.cleaners.MediaFilesSource;
import in.syrino.android_cleaner.settings.LockedDownloads;
import in.syrino.android_cleaner.folders.PathRepository;
import in.syrino.android_cleaner.ui.items.CustomFolderRow;

import java.util.List;

/**
 * Flat list of entries from the user's custom folders.
 */
public final class CleanCustomFoldersFragment extends BaseCleanFragment {

    /**
     * The summary must be a CustomFoldersAnalysis; any other Analyzer throws ClassCastException.
     */
    @Override
    protected final List listItems(Analyzer summary) {
        return ((CustomFoldersAnalysis) summary).getFoundItems();
    }

    /**
     * Removes the cleaned entries from the analysis's found list. The cast is the same as in
     * listItems, so a different Analyzer type throws ClassCastException here too.
     */
    @Override
    protected final void applyItems(Analyzer summary, List items) {
        ((CustomFoldersAnalysis) summary).removeFound(items);
    }

    /**
     * Takes no folder path because the list is flat and never opens a child folder.
     */
    public static CleanCustomFoldersFragment newInstance() {
        return new CleanCustomFoldersFragment();
    }

    @Override
    protected final CleanCategory getCategory() {
        return CleanCategory.CUSTOM_FOLDERS;
    }

    /**
     * The cleaner also gets a PathRepository built on the same ContentResolver as the media
     * source.
     */
    @Override
    protected final BaseCleaner createCleaner(ContentResolver contentResolver, LockedDownloads lockedDownloads) {
        return new CustomFoldersCleaner(MediaFilesSource.forExternal(contentResolver), lockedDownloads, new PathRepository(contentResolver));
    }

    @Override
    protected final String getCleaningMessage() {
        // Both messages use getString, which needs the fragment to be attached to a context when
        // it is called.
        return getString(R.string.custom_folders_cleaning);
    }

    @Override
    protected final String getLoadingMessage() {
        return getString(R.string.custom_folders_loading);
    }

    /**
     * False means the entries are shown as one flat list, with no grouping.
     */
    @Override
    protected final boolean isGrouped() {
        return false;
    }

    /**
     * Each FileEntry is shown through a CustomFolderRow.
     */
    @Override
    protected final ListItem wrapItem(FileEntry item) {
        return new CustomFolderRow(item);
    }
}
