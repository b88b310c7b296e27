/*
 * Thumbnail cache results screen. FragmentFolderActivity supplies the sorter and menu; this class
 * only supplies the fragment.
 */
package in.syrino.android_cleaner.ui.activity;

import in.syrino.android_cleaner.ui.fragment.SortableListFragment;
import in.syrino.android_cleaner.ui.fragment.ThumbnailCacheResultsFragment;

public class ThumbnailCacheCleaningResultsActivity extends FragmentFolderActivity {

	@Override
	public final SortableListFragment createFragment() {
		return ThumbnailCacheResultsFragment.create();
	}

}
