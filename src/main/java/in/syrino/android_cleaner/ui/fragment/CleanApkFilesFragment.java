/*
 * Plugs the APK file category into BaseCleanFragment. The base class asks for the category and
 * builds the cleaner from a ContentResolver and the locked downloads. Because the view is not
 * grouped, it reads found entries through listItems and hands cleaned ones back through
 * applyItems, with both calls going to the same ApkFilesAnalyzer. Each entry is drawn by an
 * ApkFileRow, and the loading and cleaning texts come from string resources.
 */
package in.syrino.android_cleaner.ui.fragment;

import android.content.ContentResolver;

import in.syrino.android_cleaner.R;
import in.syrino.android_cleaner.analysis.analyzers.Analyzer;
import in.syrino.android_cleaner.analysis.analyzers.ApkFilesAnalyzer;
import in.syrino.android_cleaner.analysis.analyzers.CleanCategory;
import in.syrino.android_cleaner.core.model.FileEntry;
import in.syrino.android_cleaner.core.list.ListItem;
import in.syrino.android_cleaner.core.cleaners.ApkFilesCleaner;
import in.syrino.android_cleaner.core.cleaners.BaseCleaner;
import in.syrino.android_cleaner.core.cleaners.MediaFilesSource;
import in.syrino.android_cleaner.settings.LockedDownloads;
import in.syrino.android_cleaner.ui.items.ApkFileRow;

import java.util.List;

/**
 * Flat list of APK files found through the external media source, with locked downloads passed to
 * the scanner.
 */
public final class CleanApkFilesFragment extends BaseCleanFragment {

    /**
     * The summary must be an ApkFilesAnalyzer; any other Analyzer throws ClassCastException.
     */
    @Override
    protected final List listItems(Analyzer summary) {
        return ((ApkFilesAnalyzer) summary).getFoundItems();
    }

    /**
     * Drops the cleaned entries from the analyzer's found list so the next listItems call no
     * longer returns them. The cast rule is the same as in listItems.
     */
    @Override
    protected final void applyItems(Analyzer summary, List items) {
        ((ApkFilesAnalyzer) summary).removeFound(items);
    }

    /**
     * Stores no folder path, unlike the grouped thumbnail fragment's factory, because a flat list
     * never opens subfolders.
     */
    public static CleanApkFilesFragment newInstance() {
        return new CleanApkFilesFragment();
    }

    @Override
    protected final CleanCategory getCategory() {
        return CleanCategory.APK_FILES;
    }

    /**
     * The scanner reads the external media source of the given resolver and receives the locked
     * downloads.
     */
    @Override
    protected final BaseCleaner createCleaner(ContentResolver contentResolver, LockedDownloads lockedDownloads) {
        return new ApkFilesCleaner(MediaFilesSource.forExternal(contentResolver), lockedDownloads);
    }

    @Override
    protected final String getCleaningMessage() {
        // getString reads the fragment's resources, so it throws if called while the fragment is
        // not attached to a context.
        return getString(R.string.apk_files_cleaning);
    }

    @Override
    protected final String getLoadingMessage() {
        return getString(R.string.apk_files_loading);
    }

    /**
     * False means the entries are shown as one flat list, with no grouping.
     */
    @Override
    protected final boolean isGrouped() {
        return false;
    }

    /**
     * Each FileEntry is shown through an ApkFileRow.
     */
    @Override
    protected final ListItem wrapItem(FileEntry item) {
        return new ApkFileRow(item);
    }
}
