/*
 * Hosts one cleaning fragment at a time in a container and drives its sort order from the options
 * menu. onCreate builds a single FileSorter and hands it to the fragment that createFragment
 * returns. showFragment hands the same sorter to each later fragment, so every fragment on the
 * back stack shares one sort state. The sort item is enabled only while the visible fragment is
 * idle.
 */
package in.syrino.android_cleaner.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.Menu;
import android.view.MenuItem;

import in.syrino.android_cleaner.AndroidCleaner;
import in.syrino.android_cleaner.R;
import in.syrino.android_cleaner.analysis.analyzers.CleanCategory;
import in.syrino.android_cleaner.ui.fragment.BaseCleanFragment;
import in.syrino.android_cleaner.ui.fragment.CleaningCallback;
import in.syrino.android_cleaner.ui.fragment.FileSorter;
import in.syrino.android_cleaner.ui.fragment.SortField;

public abstract class FolderActivity extends BaseActivity implements ActivityCallback, CleaningCallback {

	private FileSorter folderSelection;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		folderSelection = new FileSorter();
		setContentView(R.layout.activity_folder);
		final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		final BaseCleanFragment fragment = createFragment();
		fragment.setSorter(folderSelection);
		ft.add(R.id.fragment_container, fragment);
		ft.commit();
	}

	public abstract BaseCleanFragment createFragment();

	/**
	 * Unchecked cast. The caller's T must match the object analyzerRegistry holds for the category,
	 * or a ClassCastException appears where the result is assigned.
	 */
	protected final <T> T getComponent(final CleanCategory category) {
		return (T) AndroidCleaner.getInstance(this).analyzerRegistry.getAnalyzer(category);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.activity_clean_folder, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		final BaseCleanFragment fragment = currentFolderFragment();
		// A null fragment, such as when the container is still empty, disables sorting. So does a
		// fragment in the REFRESHING or CLEANING state.
		final boolean enabled = fragment != null && fragment.state == ViewState.IDLE;
		menu.findItem(R.id.sort).setEnabled(enabled);
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		final int itemId = item.getItemId();
		final BaseCleanFragment fragment = currentFolderFragment();

		// The two sort items change the visible fragment's sort field. Any other item, including
		// home, goes to BaseActivity, which closes the screen on home.
		switch (itemId) {
			case R.id.menu_sort_by_size:
				fragment.setSortMode(SortField.FILE_SIZE);
				break;
			case R.id.menu_sort_alphabetically:
				fragment.setSortMode(SortField.NAME);
				break;
			default:
				result = super.onOptionsItemSelected(item);
		}

		return result;
	}

	/**
	 * Empty and final, so finishing a clean does nothing at this level and subclasses cannot
	 * change that.
	 */
	@Override
	public final void onCleaningDone() {
	}

	public final BaseCleanFragment currentFolderFragment() {
		// Returns null when no fragment is in the container. A fragment of another type fails the
		// cast.
		return (BaseCleanFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
	}

	@Override
	public final void showFragment(final BaseCleanFragment fragment) {
		fragment.setSorter(folderSelection);
		final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.replace(R.id.fragment_container, fragment);
		// The back stack lets Back restore the previous fragment, which still holds the shared
		// sorter.
		ft.addToBackStack(null);
		ft.commit();
	}
}
