/*
 * Callback through which a list asks its host to open the screen of one AnalysisItem.
 */
package in.syrino.android_cleaner.core;

import in.syrino.android_cleaner.core.model.AnalysisItem;

/**
 * Opens the screen of an app item.
 */
public interface ItemLauncher
{
	void launchItem(AnalysisItem item);
}
