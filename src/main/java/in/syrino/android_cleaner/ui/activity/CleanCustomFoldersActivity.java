/*
 * Supplies the custom folders clean fragment by overriding createFragment from FolderActivity.
 */
package in.syrino.android_cleaner.ui.activity;

import in.syrino.android_cleaner.ui.fragment.BaseCleanFragment;
import in.syrino.android_cleaner.ui.fragment.CleanCustomFoldersFragment;

public class CleanCustomFoldersActivity extends FolderActivity {

    @Override
    public final BaseCleanFragment createFragment() {
        return CleanCustomFoldersFragment.newInstance();
    }

}
