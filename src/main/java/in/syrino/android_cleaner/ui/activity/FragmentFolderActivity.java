/*
 * Folder host variant for SortableListFragment. It creates one FileSorter, assigns it straight to
 * the fragment's sorter field and adds the fragment to the container. It then maps the two sort
 * menu items to sortBy. It has no onPrepareOptionsMenu, so the sort item is never disabled by
 * fragment state here, and it does not replace fragments after the first.
 */
package in.syrino.android_cleaner.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.Menu;
import android.view.MenuItem;

import in.syrino.android_cleaner.R;
import in.syrino.android_cleaner.ui.fragment.FileSorter;
import in.syrino.android_cleaner.ui.fragment.SortField;
import in.syrino.android_cleaner.ui.fragment.SortableListFragment;

public abstract class FragmentFolderActivity extends BaseActivity {

	private FileSorter folderSelection;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		folderSelection = new FileSorter();
		setContentView(R.layout.activity_folder);
		final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		final SortableListFragment fragment = createFragment();
		fragment.sorter = folderSelection;
		ft.add(R.id.fragment_container, fragment);
		ft.commit();
	}

	public abstract SortableListFragment createFragment();

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.activity_clean_folder, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		final int itemId = item.getItemId();
		final SortableListFragment fragment = currentFolderFragment();

		// A sort item re-sorts the visible list. Other items, including home, go to BaseActivity.
		switch (itemId) {
			case R.id.menu_sort_by_size:
				fragment.sortBy(SortField.FILE_SIZE);
				break;
			case R.id.menu_sort_alphabetically:
				fragment.sortBy(SortField.NAME);
				break;
			default:
				result = super.onOptionsItemSelected(item);
		}

		return result;
	}

	public final SortableListFragment currentFolderFragment() {
		// If the container holds a fragment of another type, the cast throws ClassCastException.
		return (SortableListFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
	}
}
