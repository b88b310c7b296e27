package in.syrino.android_cleaner.tasks.callbacks;

import in.syrino.android_cleaner.core.model.MessageEntry;

import java.util.List;

/**
 * Receives the loaded items, whose elements are message entries.
 */
public interface AppListCallback {

  void onItemsLoaded(List<MessageEntry> items);

}
