/*
 * Notified when a stats item is selected or deselected.
 */
package in.syrino.android_cleaner.tasks.callbacks;

import in.syrino.android_cleaner.core.StatsListener;

public interface ItemCallback {

  void onItemSelected(StatsListener item);

  void onItemDeselected(StatsListener item);
}
