/*
 * List adapter of PathEntry rows, each with a checkbox, for multi-selection. Folders and files use
 * separate row layouts, chosen through two view types so recycled rows always match their kind.
 * Check state lives in checkedStates keyed by position. setItemChecked keeps checkedCount in step
 * and reports the new count to the SelectionCountListener, and clear() empties both. Because state
 * is keyed by position, remove and sort are refused.
 */
package in.syrino.android_cleaner.ui.fragment;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import in.syrino.android_cleaner.R;
import in.syrino.android_cleaner.core.AppException;
import in.syrino.android_cleaner.folders.PathEntry;

import java.io.File;
import java.util.Comparator;

public final class SelectableFileAdapter extends ArrayAdapter<PathEntry> {
    private final LayoutInflater inflater;
    private final SelectionCountListener listener;
    /**
     * Maps a position to its checked flag; positions never put here read as false.
     */
    final SparseBooleanArray checkedStates = new SparseBooleanArray();
    int checkedCount = 0; // Number of checked items
    /**
     * While false, only folder rows are enabled for clicks; see isEnabled.
     */
    boolean selectionMode;

    public SelectableFileAdapter(Context context, SelectionCountListener listener) {
        super(context, 0);
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public final int getViewTypeCount() {
        return 2;
    }

    @Override
    public final int getItemViewType(int position) {
        // 0 picks the folder layout and 1 the file layout, matching the two types declared above.
        return getItem(position).isFolder ? 0 : 1;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        final int viewType = getItemViewType(position);
        final PathEntry entry = getItem(position);
        View view = convertView;
        // A recycled view is handed back only for its own view type, so a non-null convertView
        // already has the right layout for this entry.
        if (view == null) {
            if (viewType == 0) {
                view = inflater.inflate(R.layout.item_settings_custom_folder, parent, false);
            } else {
                view = inflater.inflate(R.layout.item_settings_custom_file, parent, false);
            }
        }
        TextView textView = (TextView) view.findViewById(R.id.display_name);
        // Example: path /sdcard/Download/a.apk shows the name a.apk and the parent
        // /sdcard/Download.
        File file = new File(entry.path);
        textView.setText(file.getName());
        textView = (TextView) view.findViewById(R.id.path);
        textView.setText(getContext().getString(R.string.apk_file_path_info, file.getParent()));
        if (viewType == 0) {
            textView = (TextView) view.findViewById(R.id.file_types);
            String fileTypes = entry.fileTypes;
            // Both GONE and VISIBLE are set explicitly because a recycled view may arrive in
            // either state.
            if (fileTypes == null) {
                textView.setVisibility(View.GONE);
            } else {
                textView.setVisibility(View.VISIBLE);
                textView.setText(getContext().getString(R.string.file_types_info, fileTypes));
            }
            textView = (TextView) view.findViewById(R.id.include_options);
            int resId;
            switch (entry.options) {
                case FILES_ONLY:
                    resId = R.string.include_files_only;
                    break;
                case FILES_AND_SUBFOLDERS:
                    resId = R.string.include_files_and_subfolders;
                    break;
                case FILES_SUBFOLDERS_AND_FOLDER_ITSELF:
                    resId = R.string.include_files_subfolders_and_folder_itself;
                    break;
                // Any other option value fails with AppException instead of showing a wrong label.
                default:
                    throw new AppException("Unhandled case: " + entry.options.name());
            }
            textView.setText(resId);
        }
        View container = view.findViewById(R.id.checkbox_container);
        CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkbox);
        // Posted so that it runs after layout, when the container has its real size.
        container.post(new TouchAreaExpander(this, container, checkBox));
        // Detaching the old listener first stops setChecked from firing a listener that a recycled
        // view still holds for a different position.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(checkedStates.get(position));
        // A fresh listener binds this row to its current position.
        checkBox.setOnCheckedChangeListener(new ItemCheckChangeListener(this, position));
        return view;
    }

    /**
     * False because file rows are disabled outside selection mode.
     */
    @Override
    public final boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public final boolean isEnabled(int position) {
        final PathEntry entry = getItem(position);
        return selectionMode || entry.isFolder;
    }

    /**
     * Example: with checkedCount 2, checking unchecked position 5 raises it to 3 and reports 3;
     * checking position 5 again changes nothing and reports nothing.
     */
    public final void setItemChecked(int position, boolean checked) {
        if (checked != checkedStates.get(position)) {
            if (checked) {
                checkedCount++;
            } else {
                checkedCount--;
            }
            checkedStates.put(position, checked);
            notifyDataSetChanged();
            listener.onSelectionCountChanged(checkedCount);
        }
    }

    /**
     * Resets every state and the count to zero and redraws; the SelectionCountListener is not
     * called here.
     */
    public final void clearSelection() {
        checkedStates.clear();
        checkedCount = 0;
        notifyDataSetChanged();
    }

    @Override
    public final void clear() {
        // Removing the items also clears the selection, so old positions do not carry over to new
        // data.
        super.clear();
        clearSelection();
    }

    /**
     * Removing or sorting would move entries away from their position-keyed check states, so both
     * throw.
     */
    @Override
    public final void remove(PathEntry object) {
        throw new IllegalStateException("Not supported");
    }

    @Override
    public final void sort(Comparator<? super PathEntry> comparator) {
        throw new IllegalStateException("Not supported");
    }

}
