/*
 * Narrows the app list inherited from AppListFragment to items whose systemApp flag is true.
 */
package in.syrino.android_cleaner.ui.fragment;

import in.syrino.android_cleaner.core.model.AnalysisItem;

/**
 * Fragment for displaying system apps.
 */
public final class SystemAppsFragment extends AppListFragment {

	@Override
	protected boolean accepts(final AnalysisItem apkPackage) {
		// Only system apps; the others go to UserAppsFragment.
		return apkPackage.systemApp;
	}

}
