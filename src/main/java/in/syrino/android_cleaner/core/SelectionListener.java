/*
 * Callback told when an AnalysisItem is selected or deselected.
 */
package in.syrino.android_cleaner.core;

import in.syrino.android_cleaner.core.model.AnalysisItem;

public interface SelectionListener
{
	void onItemSelected(AnalysisItem item);

	void onItemDeselected(AnalysisItem item);
}
