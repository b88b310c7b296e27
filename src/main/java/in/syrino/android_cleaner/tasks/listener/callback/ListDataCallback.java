/*
 * Callback told when a SearchResult list load starts and then given the results.
 */
package in.syrino.android_cleaner.tasks.listener.callback;

import in.syrino.android_cleaner.core.model.SearchResult;

import java.util.List;

public interface ListDataCallback
{
	void onListStart();

	void onListLoaded(List<SearchResult> items);
}
