package in.syrino.android_cleaner.ui.fragment;

import in.syrino.android_cleaner.analysis.analyzers.Analyzer;
import in.syrino.android_cleaner.analysis.analyzers.ApkFilesAnalyzer;
import in.syrino.android_cleaner.analysis.analyzers.CleanCategory;

import java.util.List;

/**
 * Fragment listing the items of the APK files analysis.
 */
public final class ApkFilesFragment extends SortableListFragment {
	
	@Override
	protected List getItems(final Analyzer a) {
		// The analyzer must be an ApkFilesAnalyzer; any other type fails with ClassCastException.
		return ((ApkFilesAnalyzer) a).deletedItems;
	}

	public static ApkFilesFragment create() {
		return new ApkFilesFragment();
	}

	@Override
	protected CleanCategory getCategory() {
		return CleanCategory.APK_FILES;
	}
}
