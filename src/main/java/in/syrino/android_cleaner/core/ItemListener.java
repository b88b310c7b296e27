package in.syrino.android_cleaner.core;

import in.syrino.android_cleaner.core.model.AnalysisItem;

/**
 * Called with the item whose state changed.
 */
public interface ItemListener
{
	void onItemChanged(AnalysisItem item);
}
