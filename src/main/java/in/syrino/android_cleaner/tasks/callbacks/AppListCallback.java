package in.syrino.android_cleaner.tasks.callbacks;

import in.syrino.android_cleaner.core.model.MessageEntry;

import java.util.List;

/**
 * Cleans the given message entries.
 */
public interface AppListCallback {

  void cleanMessages(List<MessageEntry> items);

}
