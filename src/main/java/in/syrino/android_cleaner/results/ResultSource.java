/*
 * Lets callers register and unregister a StatsListener and fetch the collected InfoReport list.
 */
package in.syrino.android_cleaner.results;

import in.syrino.android_cleaner.core.StatsListener;
import in.syrino.android_cleaner.core.model.InfoReport;

import java.util.List;

public interface ResultSource {
  void start(StatsListener listener);
  void stop(StatsListener listener);
  List<InfoReport> getResults();
}
