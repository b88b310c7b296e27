/*
 * Shows the results of the thumbnail cache analysis in a sortable list. getItems pulls
 * deletedItems from the analyzer it is handed, and getCategory ties the fragment to
 * THUMBNAIL_CACHE. create returns a new fragment on every call.
 */
package in.syrino.android_cleaner.ui.fragment;

import in.syrino.android_cleaner.analysis.analyzers.Analyzer;
import in.syrino.android_cleaner.analysis.analyzers.CleanCategory;
import in.syrino.android_cleaner.analysis.analyzers.ThumbnailCacheAnalysis;

import java.util.List;

/**
 * Fragment listing the items of the thumbnail cache analysis.
 */
public final class ThumbnailCacheResultsFragment extends SortableListFragment {
	
	@Override
	protected List getItems(final Analyzer a) {
		// The analyzer must be a ThumbnailCacheAnalysis; any other type fails with
		// ClassCastException.
		return ((ThumbnailCacheAnalysis) a).deletedItems;
	}

	public static ThumbnailCacheResultsFragment create() {
		return new ThumbnailCacheResultsFragment();
	}

	@Override
	protected CleanCategory getCategory() {
		return CleanCategory.THUMBNAIL_CACHE;
	}
}
