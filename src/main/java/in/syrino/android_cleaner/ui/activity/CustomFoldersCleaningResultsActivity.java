/*
 * Supplies the custom folders results list fragment by overriding createFragment from
 * FragmentFolderActivity.
 */
package in.syrino.android_cleaner.ui.activity;

import in.syrino.android_cleaner.ui.fragment.CustomFoldersSection;
import in.syrino.android_cleaner.ui.fragment.SortableListFragment;

public class CustomFoldersCleaningResultsActivity extends FragmentFolderActivity {

    @Override
    public final SortableListFragment createFragment() {
        return CustomFoldersSection.create();
    }
}
