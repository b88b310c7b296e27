/*
 * Supplies the APK files results list fragment by overriding createFragment from
 * FragmentFolderActivity.
 */
package in.syrino.android_cleaner.ui.activity;

import in.syrino.android_cleaner.ui.fragment.ApkFilesResultsFragment;
import in.syrino.android_cleaner.ui.fragment.SortableListFragment;

public class ApkFilesCleaningResultsActivity extends FragmentFolderActivity {

    @Override
    public final SortableListFragment createFragment() {
        return ApkFilesResultsFragment.create();
    }
}
