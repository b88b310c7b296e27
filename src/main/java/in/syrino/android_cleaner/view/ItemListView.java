/*
 * List contract for setting the CleanState, replacing all AnalysisItem rows, or removing a single
 * one.
 */
package in.syrino.android_cleaner.view;

import in.syrino.android_cleaner.CleanState;
import in.syrino.android_cleaner.core.model.AnalysisItem;

import java.util.List;

public interface ItemListView {
  void setCleanState(CleanState state);
  void removeItem(AnalysisItem item);
  void setItems(List<AnalysisItem> items);
}
