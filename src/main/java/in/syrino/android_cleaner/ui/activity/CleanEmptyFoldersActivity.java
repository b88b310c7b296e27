/*
 * Clean screen for empty folders. It adds a sort-by-name and sort-by-path menu and forwards the
 * chosen field to the current folder fragment.
 */
package in.syrino.android_cleaner.ui.activity;

import android.view.Menu;
import android.view.MenuItem;

import in.syrino.android_cleaner.R;
import in.syrino.android_cleaner.ui.fragment.BaseCleanFragment;
import in.syrino.android_cleaner.ui.fragment.CleanEmptyFoldersFragment;
import in.syrino.android_cleaner.ui.fragment.SortField;

public class CleanEmptyFoldersActivity extends FolderActivity {

    @Override
    public final BaseCleanFragment createFragment() {
        return CleanEmptyFoldersFragment.newInstance();
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.activity_clean_empty_folders, menu);

        // Returns true without calling super, so the base class's onCreateOptionsMenu does not run
        // for this screen.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        final boolean handled;
        final int id = item.getItemId();
        // The base class supplies the fragment, which is fetched before the switch even when the
        // id ends up going to super.
        final BaseCleanFragment fragment = currentFolderFragment();
        switch (id) {
            case R.id.menu_sort_by_name:
                fragment.setSortMode(SortField.NAME);
                handled = true;
                break;
            case R.id.menu_sort_by_path:
                fragment.setSortMode(SortField.PATH);
                handled = true;
                break;
            default:
                // Any item other than the two sort entries, such as the up button, is left to the
                // base class.
                handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }
}
