/*
 * Narrows the inherited app list to items whose systemApp flag is false, the apps shown as user
 * installed.
 */
package in.syrino.android_cleaner.ui.fragment;

import in.syrino.android_cleaner.core.model.AnalysisItem;

/**
 * Fragment for displaying the apps the user installed
 */
public final class UserAppsFragment extends AppListFragment {

	@Override
	protected boolean accepts(final AnalysisItem apkPackage) {
		// Exact complement of SystemAppsFragment, so each item shows in one of the two.
		return !apkPackage.systemApp;
	}

}
