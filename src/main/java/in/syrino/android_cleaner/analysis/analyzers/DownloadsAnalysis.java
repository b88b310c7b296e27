/*
 * Binds the generic folder scan-and-clean flow to a DownloadsCleaner. It supplies only the
 * downloads category, name and icon, and the resources for the detecting message and for the
 * progress text that FolderAnalysis formats from a file count and a byte size.
 */
package in.syrino.android_cleaner.analysis.analyzers;

import android.content.Context;
import android.graphics.drawable.Drawable;

import in.syrino.android_cleaner.R;
import in.syrino.android_cleaner.core.cleaners.DownloadsCleaner;

public final class DownloadsAnalysis extends FolderAnalysis<DownloadsCleaner> {
    public DownloadsAnalysis(Context context, DownloadsCleaner downloadedFiles) { super(context, downloadedFiles); }
    @Override public final CleanCategory getCategory() { return CleanCategory.DOWNLOADS; }
    @Override public final String getName() { return resources.getString(R.string.download_analysis); }
    @Override public final Drawable getIcon() { return resources.getDrawable(R.drawable.ic_downloads); }
    @Override protected final int detectingMessageId() { return R.string.additional_detecting_downloaded_files_analysis_info; }
    @Override protected final int progressPluralsId() { return R.plurals.download_analysis_progress_info; }
}
