/*
 * Screen contract for showing SearchResult files and switching between ViewState values.
 */
package in.syrino.android_cleaner.view;

import in.syrino.android_cleaner.core.model.SearchResult;
import in.syrino.android_cleaner.ui.activity.ViewState;

import java.util.List;

public interface FileView {
  void setViewState(ViewState state);
  void showFiles(List<SearchResult> files);
}
