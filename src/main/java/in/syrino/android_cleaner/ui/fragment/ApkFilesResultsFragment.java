/*
 * List fragment for the APK files category. getItems reads the deletedItems list of an
 * ApkFilesAnalyzer, and getCategory ties the fragment to CleanCategory.APK_FILES for
 * SortableListFragment.
 */
package in.syrino.android_cleaner.ui.fragment;

import in.syrino.android_cleaner.analysis.analyzers.Analyzer;
import in.syrino.android_cleaner.analysis.analyzers.ApkFilesAnalyzer;
import in.syrino.android_cleaner.analysis.analyzers.CleanCategory;

import java.util.List;

/**
 * Fragment listing the items of the APK files analysis.
 */
public final class ApkFilesResultsFragment extends SortableListFragment {
	
	@Override
	protected List getItems(final Analyzer a) {
		// The analyzer must be an ApkFilesAnalyzer; any other type fails with ClassCastException.
		return ((ApkFilesAnalyzer) a).deletedItems;
	}

	/**
	 * Takes no arguments and sets no bundle, because the category is fixed by getCategory.
	 */
	public static ApkFilesResultsFragment create() {
		return new ApkFilesResultsFragment();
	}

	@Override
	protected CleanCategory getCategory() {
		return CleanCategory.APK_FILES;
	}
}
