package in.syrino.android_cleaner.tasks.listener.callback;

import in.syrino.android_cleaner.core.model.AnalysisItem;

import java.util.List;

/**
 * Receives loaded AnalysisItem lists and a select-all flag.
 */
public interface ListCallback
{
	void onItemsLoaded(List<AnalysisItem> items);

	void setSelectAll(boolean value);
}
