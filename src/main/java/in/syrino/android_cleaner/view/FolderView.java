package in.syrino.android_cleaner.view;

import in.syrino.android_cleaner.core.model.FileEntry;
import in.syrino.android_cleaner.ui.activity.ViewState;

import java.util.List;

public interface FolderView {
  void bindPresenter(ViewState presenter);
  void showFolders(List<FileEntry> folders);
}
