/*
 * Clean screen for the thumbnail cache folder. onCreate sets the folder field from
 * ThumbnailsCleaner before super.onCreate, and createFragment passes it to
 * CleanThumbnailCacheFragment.
 */
package in.syrino.android_cleaner.ui.activity;

import android.os.Bundle;

import in.syrino.android_cleaner.analysis.analyzers.CleanCategory;
import in.syrino.android_cleaner.analysis.analyzers.ThumbnailCacheAnalysis;
import in.syrino.android_cleaner.core.cleaners.ThumbnailsCleaner;
import in.syrino.android_cleaner.ui.fragment.BaseCleanFragment;
import in.syrino.android_cleaner.ui.fragment.CleanThumbnailCacheFragment;

import java.io.File;

public class CleanThumbnailCacheActivity extends FolderActivity {

    private File folder;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        final ThumbnailCacheAnalysis module = (ThumbnailCacheAnalysis) getComponent(
                CleanCategory.THUMBNAIL_CACHE);
        // Filled before super.onCreate, so the field already holds the directory by the time any
        // base-class setup reaches createFragment.
        folder = ThumbnailsCleaner.getThumbnailsDir();

        super.onCreate(savedInstanceState);
    }

    @Override
    public final BaseCleanFragment createFragment() {
        return CleanThumbnailCacheFragment.newInstance(folder);
    }
}
