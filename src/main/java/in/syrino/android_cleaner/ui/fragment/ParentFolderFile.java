/*
 * Marker File type that FileListAdapter draws as the "go to parent" row.
 */
package in.syrino.android_cleaner.ui.fragment;

import java.io.File;

public final class ParentFolderFile extends File {

    public ParentFolderFile(String pathname) {
        super(pathname);
    }

}
