package in.syrino.android_cleaner.tasks.listener.callback;

import in.syrino.android_cleaner.core.model.AnalysisItem;

import java.util.List;

/**
 * Receives loaded AnalysisItem lists and whether a scan is running.
 */
public interface ListCallback
{
	void onItemsLoaded(List<AnalysisItem> items);

	void setScanning(boolean scanning);
}
