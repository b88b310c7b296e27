/*
 * Defines the thumbnail cache analysis as a FolderAnalysis driven by a ThumbnailsCleaner,
 * supplying its category, display name and icon plus the string and plurals resource ids for its
 * detecting message and progress text.
 */
package in.syrino.android_cleaner.analysis.analyzers;

import android.content.Context;
import android.graphics.drawable.Drawable;

import in.syrino.android_cleaner.R;
import in.syrino.android_cleaner.core.cleaners.ThumbnailsCleaner;

public final class ThumbnailCacheAnalysis extends FolderAnalysis<ThumbnailsCleaner> {
    public ThumbnailCacheAnalysis(Context context, ThumbnailsCleaner cleaner) {
        super(context, cleaner);
    }

    @Override
    public CleanCategory getCategory() {
        return CleanCategory.THUMBNAIL_CACHE;
    }

    @Override
    public String getName() {
        // The resources field comes from FolderAnalysis, so the name follows the device locale.
        return resources.getString(R.string.thumbnail_cache_analysis);
    }

    @Override
    public Drawable getIcon() {
        return resources.getDrawable(R.drawable.ic_thumbnail);
    }

    @Override
    protected int detectingMessageId() {
        return R.string.additional_detecting_thumbnail_cache_analysis_info;
    }

    @Override
    protected int progressPluralsId() {
        return R.plurals.thumbnail_cache_analysis_progress_info;
    }
}
