package in.syrino.android_cleaner.ui.fragment;

import in.syrino.android_cleaner.folders.PathEntry;

/**
 * Must be implemented by the activity hosting {@link AddCustomFolderFragment}
 * to receive the edited custom folder.
 */
public interface AddCustomFolderListener {

    void dismissEditor();

    /**
     * Called in add mode with a newly created entry.
     */
    void addCustomFolder(PathEntry customPath);

    /**
     * Called in edit mode with an entry that keeps the edited one's id.
     */
    void updateCustomFolder(PathEntry customPath);

}
