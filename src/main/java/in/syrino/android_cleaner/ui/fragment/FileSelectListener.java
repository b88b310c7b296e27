/*
 * Receives the file whose select button was tapped in FileListAdapter.
 */
package in.syrino.android_cleaner.ui.fragment;

import java.io.File;

public interface FileSelectListener {

    void onFileSelected(File file);

}
