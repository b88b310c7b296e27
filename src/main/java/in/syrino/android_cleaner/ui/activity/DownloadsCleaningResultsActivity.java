/*
 * Supplies the downloads results list fragment by overriding createFragment from
 * FragmentFolderActivity.
 */
package in.syrino.android_cleaner.ui.activity;

import in.syrino.android_cleaner.ui.fragment.DownloadsSection;
import in.syrino.android_cleaner.ui.fragment.SortableListFragment;

public class DownloadsCleaningResultsActivity extends FragmentFolderActivity {

    @Override
    public final SortableListFragment createFragment() {
        return DownloadsSection.create();
    }
}
