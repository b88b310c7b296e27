/*
 * Lets a fragment ask its host activity to display another cleaning fragment.
 */
package in.syrino.android_cleaner.ui.activity;

import in.syrino.android_cleaner.ui.fragment.BaseCleanFragment;

public interface ActivityCallback {
	public void showFragment(BaseCleanFragment fragment);
}
