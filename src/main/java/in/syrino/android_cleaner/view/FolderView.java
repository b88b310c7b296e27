/*
 * Screen contract for ViewState changes and for receiving the list of cleaned FileEntry items.
 */
package in.syrino.android_cleaner.view;

import in.syrino.android_cleaner.core.model.FileEntry;
import in.syrino.android_cleaner.ui.activity.ViewState;

import java.util.List;

public interface FolderView {
  void setViewState(ViewState state);
  void onItemsCleaned(List<FileEntry> folders);
}
