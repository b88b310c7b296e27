/*
 * Screen contract for ViewState changes and refresh requests.
 */
package in.syrino.android_cleaner.view;

import in.syrino.android_cleaner.ui.activity.ViewState;

public interface RefreshView {
  void setViewState(ViewState state);
  void refresh();
}
