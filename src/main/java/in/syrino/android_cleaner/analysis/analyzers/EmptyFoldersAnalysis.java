/*
 * Folder analysis for empty folders. It reuses the generic scan-and-clean flow but reports counts
 * of folders only, never byte sizes, in both the short summary and the clean result.
 */
package in.syrino.android_cleaner.analysis.analyzers;

import android.content.Context;
import android.graphics.drawable.Drawable;

import in.syrino.android_cleaner.R;
import in.syrino.android_cleaner.core.cleaners.EmptyFoldersCleaner;

public final class EmptyFoldersAnalysis extends FolderAnalysis<EmptyFoldersCleaner> {
    public EmptyFoldersAnalysis(Context context, EmptyFoldersCleaner emptyFolders) { super(context, emptyFolders); }
    @Override public final CleanCategory getCategory() { return CleanCategory.EMPTY_FOLDERS; }
    @Override protected final int detectingMessageId() { return R.string.additional_detecting_empty_folders_analysis_info; }
    @Override public final Drawable getIcon()  { return resources.getDrawable(R.drawable.ic_folder); }
    @Override public final String getName() { return resources.getString(R.string.empty_folders_analysis); }
    @Override protected final int progressPluralsId() { return R.plurals.empty_folders_analysis_progress_info; }

    /**
     * The clean message uses only the removed-folder count, passed both as the plural selector and
     * as the format argument; bytes are ignored.
     */
    @Override protected final String formatCleanResult(final int count, final long bytes) {
        return resources.getQuantityString(R.plurals.result_clean_empty_folders, count, count); }

    /**
     * Uses the size of the found list rather than the scan's itemCount and totalSize. Example: 4
     * found folders give getQuantityString(id, 4, 4).
     */
    @Override protected final String buildSummary() {
        final int size = getFoundItems().size();
        return resources.getQuantityString(R.plurals.empty_folders_analysis_short_summary, size, size);
    }
}
