/*
 * Implements ResultSource by wiring one StorageMonitor into a ScanPresenter. Listeners passed to
 * start and stop go to the presenter's onItemSelected and onItemDeselected. getResults reads the
 * same monitor's entries field directly. The presenter and getResults therefore work on the single
 * monitor instance created in the constructor.
 */
package in.syrino.android_cleaner.results;

import android.content.Context;

import in.syrino.android_cleaner.core.StatsListener;
import in.syrino.android_cleaner.core.model.InfoReport;
import in.syrino.android_cleaner.core.cleaners.StorageMonitor;
import in.syrino.android_cleaner.presenter.ScanPresenter;
import in.syrino.android_cleaner.tasks.callbacks.ItemCallback;

import java.util.List;

public final class ResultSourceImpl implements ResultSource {
  private final ItemCallback taskRunner;
  private final StorageMonitor scanner;
  public static ResultSource instance;

  public ResultSourceImpl(Context context) {
    scanner = new StorageMonitor(context);
    taskRunner = new ScanPresenter(scanner);
  }

  @Override
  public final void start(StatsListener listener) {
    taskRunner.onItemSelected(listener);
  }

  @Override
  public final void stop(StatsListener listener) {
    taskRunner.onItemDeselected(listener);
  }

  @Override
  public final List<InfoReport> getResults() {
    // Returns the monitor's own entries list; no copy is made here.
    return scanner.entries;
  }
}
