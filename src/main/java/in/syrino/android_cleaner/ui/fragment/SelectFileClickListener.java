/*
 * Click handler for one row's select button, forwarding that row's file to the adapter's
 * FileSelectListener.
 */
package in.syrino.android_cleaner.ui.fragment;

import android.view.View;

import java.io.File;

final class SelectFileClickListener implements View.OnClickListener {

    @SuppressWarnings("WeakerAccess")
    final FileListAdapter adapter;
    /**
     * Bound when FileListAdapter.getView sets up the row.
     */
    final File file;

    @SuppressWarnings("WeakerAccess")
    SelectFileClickListener(FileListAdapter adapter, File file) {
        this.adapter = adapter;
        this.file = file;
    }

    @Override
    public final void onClick(View v) {
        adapter.clickListener.onFileSelected(file);
    }

}
