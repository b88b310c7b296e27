/*
 * Callback told when a FileEntry load begins and then given the loaded list.
 */
package in.syrino.android_cleaner.tasks.listener.callback;

import in.syrino.android_cleaner.core.model.FileEntry;

import java.util.List;

public interface DataCallback
{
	void onDataLoaded(List<FileEntry> items);

	void onDataStart();
}
