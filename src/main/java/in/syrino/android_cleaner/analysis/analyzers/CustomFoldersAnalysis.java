/*
 * Folder analyzer for the user's custom folders. Scanning and cleaning come from the generic
 * folder analysis, driven by the CustomFoldersCleaner passed in. This class only supplies the
 * category, icon and display name, plus the string and plural resources for the detecting message
 * and the scan progress text.
 */
package in.syrino.android_cleaner.analysis.analyzers;

import android.content.Context;
import android.graphics.drawable.Drawable;

import in.syrino.android_cleaner.R;
import in.syrino.android_cleaner.core.cleaners.CustomFoldersCleaner;

public final class CustomFoldersAnalysis extends FolderAnalysis<CustomFoldersCleaner> {
    public CustomFoldersAnalysis(Context applicationContext, CustomFoldersCleaner userPreviewCache) {
        super(applicationContext, userPreviewCache);
    }

    @Override public final CleanCategory getCategory() {
        return CleanCategory.CUSTOM_FOLDERS;
    }

    @Override public final Drawable getIcon() {
        return resources.getDrawable(R.drawable.ic_folder); }

    @Override public final String getName() {
        return resources.getString(R.string.custom_folders_analysis); }

    @Override protected final int detectingMessageId() {
        return R.string.additional_detecting_custom_folders_analysis_info; }

    @Override protected final int progressPluralsId() {
        return R.plurals.custom_folders_analysis_progress_info; }
}
