package in.syrino.android_cleaner.ui.fragment;

import in.syrino.android_cleaner.folders.PathEntry;

import java.util.List;

/**
 * The host activity must implement this; CustomFolderListFragment checks for it when it is attached.
 */
public interface SelectionActionListener {
    void onItemsDeleted(List<PathEntry> paths);

    void onItemClicked(PathEntry path);

    void onClearRequested();
}
