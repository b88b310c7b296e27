/*
 * Thumbnail cache category for BaseCleanFragment, typed with ThumbnailCacheAnalysis and shown as
 * grouped folders. Each instance is tied to one folder through openFolder. Tapping a subfolder
 * makes the base class call createChild, which builds a new instance for that folder.
 */
package in.syrino.android_cleaner.ui.fragment;

import android.content.ContentResolver;

import in.syrino.android_cleaner.R;
import in.syrino.android_cleaner.core.cleaners.BaseCleaner;
import in.syrino.android_cleaner.core.cleaners.MediaFilesSource;
import in.syrino.android_cleaner.core.cleaners.ThumbnailsCleaner;
import in.syrino.android_cleaner.analysis.analyzers.CleanCategory;
import in.syrino.android_cleaner.analysis.analyzers.ThumbnailCacheAnalysis;
import in.syrino.android_cleaner.settings.LockedDownloads;

import java.io.File;

/**
 * Grouped view where each folder level is a separate fragment.
 */
public final class CleanThumbnailCacheFragment extends BaseCleanFragment<ThumbnailCacheAnalysis> {
    /**
     * Use this factory: it stores the folder path, and without it getFolderPath throws.
     */
    public static CleanThumbnailCacheFragment newInstance(File file) {
        CleanThumbnailCacheFragment thumbnailCacheFragment = new CleanThumbnailCacheFragment();
        // The folder is set before the instance is returned. Every fragment the base class
        // receives, including those from createChild, therefore already has its path.
        thumbnailCacheFragment.openFolder(file);
        return thumbnailCacheFragment;
    }

    @Override
    protected final CleanCategory getCategory() {
        return CleanCategory.THUMBNAIL_CACHE;
    }

    @Override
    protected final BaseCleaner createCleaner(ContentResolver contentResolver, LockedDownloads lockedDownloads) {
        return new ThumbnailsCleaner(MediaFilesSource.forExternal(contentResolver), lockedDownloads);
    }

    @Override
    protected final String getCleaningMessage() {
        return getString(R.string.thumbnail_cache_cleaning);
    }

    @Override
    protected final String getLoadingMessage() {
        return getString(R.string.thumbnail_cache_loading);
    }

    @Override
    protected final boolean isGrouped() {
        // True, so the base class opens folder rows through createChild. That is why listItems and
        // applyItems are not overridden here, unlike in the flat categories.
        return true;
    }

    @Override
    protected final BaseCleanFragment createChild(File file) {
        // A tapped subfolder opens a new fragment of the same kind for that folder.
        return newInstance(file);
    }
}
