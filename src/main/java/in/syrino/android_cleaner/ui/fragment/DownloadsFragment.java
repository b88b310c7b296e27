/*
 * Browses one directory in the downloads clean category by supplying BaseCleanFragment with its
 * category-specific parts. These are the category, a DownloadsCleaner over external media files
 * and the locked downloads, the loading and cleaning messages, and grouped display. newInstance
 * opens the folder on the new fragment before returning it. createChild reuses the same factory,
 * so every child directory is shown by another DownloadsFragment.
 */
package in.syrino.android_cleaner.ui.fragment;

import android.content.ContentResolver;

import in.syrino.android_cleaner.R;
import in.syrino.android_cleaner.analysis.analyzers.CleanCategory;
import in.syrino.android_cleaner.analysis.analyzers.DownloadsAnalysis;
import in.syrino.android_cleaner.core.cleaners.BaseCleaner;
import in.syrino.android_cleaner.core.cleaners.DownloadsCleaner;
import in.syrino.android_cleaner.core.cleaners.MediaFilesSource;
import in.syrino.android_cleaner.settings.LockedDownloads;

import java.io.File;

public final class DownloadsFragment extends BaseCleanFragment<DownloadsAnalysis> {

    public static DownloadsFragment newInstance(File directory) {
        DownloadsFragment browseFragment = new DownloadsFragment();
        // openFolder is called on the bare fragment, before it is attached or has any view.
        browseFragment.openFolder(directory);
        return browseFragment;
    }

    @Override
    protected final CleanCategory getCategory() {
        return CleanCategory.DOWNLOADS;
    }

    @Override
    protected final BaseCleaner createCleaner(ContentResolver contentResolver, LockedDownloads lockedDownloads) {
        // A new cleaner is built on each call, reading external media through the given
        // ContentResolver and given the lockedDownloads passed in.
        return new DownloadsCleaner(MediaFilesSource.forExternal(contentResolver), lockedDownloads);
    }

    @Override
    protected final String getCleaningMessage() {
        return getString(R.string.downloads_cleaning);
    }

    @Override
    protected final String getLoadingMessage() {
        return getString(R.string.downloads_loading);
    }

    @Override
    protected final boolean isGrouped() {
        return true;
    }

    @Override
    protected final BaseCleanFragment createChild(File directory) {
        return DownloadsFragment.newInstance(directory);
    }
}
