package in.syrino.android_cleaner.ui.fragment;

import in.syrino.android_cleaner.core.model.AnalysisItem;

/**
 * Fragment for displaying unlocked items
 */
public final class UnlockedItemsFragment extends AppListFragment {

	@Override
	protected boolean accepts(final AnalysisItem apkPackage) {
		// Exact complement of LockedItemsFragment, so each item shows in one of the two.
		return !apkPackage.locked;
	}

}
