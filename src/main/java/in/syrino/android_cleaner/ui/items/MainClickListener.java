/*
 * Passes a click on an analyzer row's view on to that row's onRowClicked handler.
 */
package in.syrino.android_cleaner.ui.items;

import android.view.View;

final class MainClickListener implements View.OnClickListener {
  final CallLogAnalyzerRow section;

  MainClickListener(final CallLogAnalyzerRow section) {
    this.section = section;
  }

  @Override
  public final void onClick(final View view) {
    this.section.onRowClicked();
  }
}
