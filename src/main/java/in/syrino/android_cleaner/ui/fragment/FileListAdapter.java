/*
 * Adapter for a folder browser list of File objects, where a ParentFolderFile entry draws as a "go
 * to parent" row and every other entry as a file or folder row with a select button. Tapping that
 * button hands the file to the FileSelectListener given at construction, through
 * SelectFileClickListener; clicks on the list row itself are enabled only for the parent entry and
 * for directories.
 */
package in.syrino.android_cleaner.ui.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import in.syrino.android_cleaner.R;

import java.io.File;
import java.util.List;

public final class FileListAdapter extends ArrayAdapter<File> {

    final FileSelectListener clickListener;

    public FileListAdapter(Context context, List<File> objects, FileSelectListener clickListener) {
        super(context, R.layout.item_select_file_folder, objects);
        this.clickListener = clickListener;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        final Context context = getContext();
        final File file = getItem(position);
        final int viewType = getItemViewType(position);

        View view;
        if (convertView == null) {
            final LayoutInflater inflater = LayoutInflater.from(context);

            // View type 0 is the parent row; with a type count of 2 the list only recycles a
            // convertView of the same type, so a parent layout is never rebound as a file row.
            if (viewType == 0) {
                view = inflater.inflate(R.layout.item_go_to_parent_folder, parent, false);
            } else {
                view = inflater.inflate(R.layout.item_select_file_folder, parent, false);
            }
        } else {
            view = convertView;
        }

        // The parent row carries no per-item data and is returned as inflated.
        if (viewType != 0) {

            // Set file type image
            ///////////////////////////
            ImageView imageView = (ImageView) view.findViewById(R.id.file_type_image);
            if (file.isDirectory()) {
                imageView.setImageResource(R.drawable.ic_folder);
            } else {
                imageView.setImageResource(R.drawable.ic_file);
            }

            // Set filename
            ///////////////////////////
            final TextView filenameView = (TextView) view.findViewById(R.id.display_name);
            filenameView.setText(file.getName());

            // Set listener
            ///////////////////////////
            final View selectButton = view.findViewById(R.id.select_button);
            // A new listener is set on every bind, so a recycled row points at its current file
            // and not the one it showed before.
            selectButton.setOnClickListener(new SelectFileClickListener(this, file));
        }

        return view;
    }

    @Override
    public final int getViewTypeCount() {
        return 2;
    }

    @Override
    public final int getItemViewType(int position) {
        final Object item = getItem(position);
        return item instanceof ParentFolderFile ? 0 : 1;
    }

    @Override
    public final boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public final boolean isEnabled(int position) {
        // Plain files are disabled as list rows and can be chosen only through their select
        // button; for example a directory returns true here and a regular file false.
        return getItemViewType(position) == 0 || getItem(position).isDirectory();
    }

}
