/*
 * Supplies the APK files clean fragment by overriding createFragment from FolderActivity.
 */
package in.syrino.android_cleaner.ui.activity;

import in.syrino.android_cleaner.ui.fragment.CleanApkFilesFragment;
import in.syrino.android_cleaner.ui.fragment.BaseCleanFragment;

public class CleanApkFilesActivity extends FolderActivity {

    @Override
    public final BaseCleanFragment createFragment() {
        return CleanApkFilesFragment.newInstance();
    }
}
