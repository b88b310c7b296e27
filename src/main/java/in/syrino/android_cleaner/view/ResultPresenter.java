/*
 * Receives ViewState changes and a finished notification.
 */
package in.syrino.android_cleaner.view;

import in.syrino.android_cleaner.ui.activity.ViewState;

public interface ResultPresenter {
  void setViewState(ViewState state);
  void onFinished();
}
