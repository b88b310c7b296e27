package in.syrino.android_cleaner.tasks.callbacks;

import in.syrino.android_cleaner.core.model.CallLogEntry;

import java.util.List;

/**
 * Receives the loaded list, whose elements are call log entries.
 */
public interface PackageListCallback {

  void onPackagesLoaded(List<CallLogEntry> packages);

}
