/*
 * Long-press handler for cleaning lists that opens a selection menu for the pressed item. It
 * subtracts the list's header count from the position and stores the result in the fragment's
 * selectedIndex, where SelectionOptionListener reads it. The menu shows the deselect options when
 * the item is selected and the select options otherwise.
 */
package in.syrino.android_cleaner.ui.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import in.syrino.android_cleaner.R;
import in.syrino.android_cleaner.core.list.ItemList;

public final class SelectionLongClickListener implements AdapterView.OnItemLongClickListener {
    final BaseCleaningFragment fragment;

    protected SelectionLongClickListener(BaseCleaningFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        ListView listView = (ListView) parent;
        int offset = listView.getHeaderViewsCount();
        boolean eventConsumed = false;
        // Example: with one header, list position 3 maps to data index 2; a press on the header at
        // position 0 returns false, so that long press is not consumed.
        if (position >= offset) {
            fragment.selectedIndex = position - offset;
            ItemList dataSource = fragment.dataSource;
            int array;
            if (dataSource.getItemAt(fragment.selectedIndex).selected) {
                array = R.array.deselect_by;
            } else {
                array = R.array.select_by;
            }
            Context context = fragment.getActivity();
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(R.string.select).setItems(array, new SelectionOptionListener(fragment));
            builder.create().show();
            eventConsumed = true;
        }
        return eventConsumed;
    }
}
