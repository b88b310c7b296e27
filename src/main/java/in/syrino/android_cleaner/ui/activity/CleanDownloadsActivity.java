/*
 * Clean screen for the public Downloads directory. onCreate sets the folder field before
 * super.onCreate, and createFragment passes it to DownloadsFragment.
 */
package in.syrino.android_cleaner.ui.activity;

import android.os.Bundle;
import android.os.Environment;

import in.syrino.android_cleaner.analysis.analyzers.CleanCategory;
import in.syrino.android_cleaner.analysis.analyzers.DownloadsAnalysis;
import in.syrino.android_cleaner.ui.fragment.BaseCleanFragment;
import in.syrino.android_cleaner.ui.fragment.DownloadsFragment;

import java.io.File;

public class CleanDownloadsActivity extends FolderActivity {

    private File folder;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        final DownloadsAnalysis module = (DownloadsAnalysis) getComponent(CleanCategory.DOWNLOADS);
        // The path comes from the platform's public Downloads directory on shared storage, not
        // from the analysis object above.
        folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);

        // Called only after folder is set, so base-class setup sees the directory.
        super.onCreate(savedInstanceState);
    }

    @Override
    public final BaseCleanFragment createFragment() {
        return DownloadsFragment.newInstance(folder);
    }
}
