/*
 * Folder analysis of the Google Maps cache that reports only byte sizes. It overrides the
 * progress, summary and clean-result formatting to use single strings filled with a formatted
 * size, so the plural-resource hooks of FolderAnalysis throw instead of returning an id. The Maps
 * package icon is loaded at the start of each analysis, and lazily in getIcon if no analysis has
 * run.
 */
package in.syrino.android_cleaner.analysis.analyzers;

import android.content.Context;
import android.graphics.drawable.Drawable;

import in.syrino.android_cleaner.R;
import in.syrino.android_cleaner.core.AppException;
import in.syrino.android_cleaner.core.SizeFormatter;
import in.syrino.android_cleaner.core.cleaners.MapsCacheCleaner;

public final class GoogleMapsCacheAnalysis extends FolderAnalysis<MapsCacheCleaner> {

    private Drawable icon;

    public GoogleMapsCacheAnalysis(final Context applicationContext, final MapsCacheCleaner mapsCache) {
        super(applicationContext, mapsCache); }

    @Override protected final int doAnalysis() {
        icon = getPackageIcon("com.google.android.apps.maps");
        return super.doAnalysis();
    }

    @Override public final CleanCategory getCategory() { return CleanCategory.GOOGLE_MAPS_CACHE; }

    @Override protected final int detectingMessageId() {
        return R.string.additional_detecting_google_maps_cache_analysis_info;
    }

    @Override protected final int progressPluralsId() {
        // Only the base formatProgress reads this resource, and that method is overridden below,
        // so this throw is not reached while the override stays in place.
        throw new AppException("Plural message resource should not be used for Google Maps cache progress info!");
    }

    /**
     * Not reached while buildSummary below is overridden.
     */
    @Override protected final int getSummaryPluralResId() {
        throw new AppException("Plural message resource should not be used for Google Maps cache analysis!");
    }

    @Override protected final String formatProgress(final int numFiles, final long bytes) {
        // Ignores numFiles; only the bytes scanned so far appear in the progress text.
        return resources.getString(R.string.google_maps_cache_analysis_progress_info, SizeFormatter.formatSize(bytes));
    }

    @Override protected final String buildSummary() {
        return resources.getString(
            R.string.google_maps_cache_analysis_short_summary, SizeFormatter.formatSize(totalSize));
    }

    @Override protected final String formatCleanResult(final int numRemoved, final long bytesRemoved) {
        return resources.getString(
            R.string.result_clean_google_maps_cache, SizeFormatter.formatSize(bytesRemoved));
    }

    @Override public final String getName() {
        return getContext().getString(R.string.google_maps_cache_analysis);
    }

    @Override public final Drawable getIcon() {
        // Covers a getIcon call made before any analysis has loaded the icon.
        if (icon == null) icon = getPackageIcon("com.google.android.apps.maps");
        return icon;
    }
}
