package in.syrino.android_cleaner.ui.fragment;

import in.syrino.android_cleaner.core.model.AnalysisItem;

/**
 * Fragment for displaying locked items.
 */
public final class LockedItemsFragment extends AppListFragment {

	@Override
	protected boolean accepts(final AnalysisItem apkPackage) {
		// Only locked items; unlocked ones go to UnlockedItemsFragment.
		return apkPackage.locked;
	}

}
