package in.syrino.android_cleaner.tasks.callbacks;

import in.syrino.android_cleaner.core.model.CallLogEntry;

import java.util.List;

/**
 * Cleans the given call log entries.
 */
public interface PackageListCallback {

  void cleanCalls(List<CallLogEntry> packages);

}
