/*
 * Row tap handler for the custom folder list. While the fragment has an action mode, a tap flips
 * that row's check state in the selectable adapter, which also updates its count and listener.
 * Otherwise the tapped PathEntry goes to the fragment's listener.
 */
package in.syrino.android_cleaner.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import in.syrino.android_cleaner.folders.PathEntry;

final class CustomFoldersItemClickListener implements AdapterView.OnItemClickListener {
    final CustomFolderListFragment fragment;

    CustomFoldersItemClickListener(CustomFolderListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        PathEntry path = (PathEntry) fragment.listView.getItemAtPosition(position);
        if (fragment.hasActionMode()) {
            SelectableFileAdapter adapter = fragment.adapter;
            adapter.setItemChecked(position, !adapter.checkedStates.get(position));
        } else {
            fragment.listener.onItemClicked(path);
        }
    }
}
