/*
 * Handles row taps in a BaseCleanFragment. A directory below the top level in grouped mode opens a
 * child fragment for that folder; any other row toggles its checkbox as if the checkbox itself
 * were tapped.
 */
package in.syrino.android_cleaner.ui.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;

import in.syrino.android_cleaner.R;
import in.syrino.android_cleaner.core.model.FileEntry;
import in.syrino.android_cleaner.ui.items.FileEntryRow;

final class ItemClickListener implements AdapterView.OnItemClickListener {
    final BaseCleanFragment fragment;

    ItemClickListener(BaseCleanFragment baseCleanFragment) {
        this.fragment = baseCleanFragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Taps that arrive after the fragment is detached are ignored.
        if (this.fragment.isAdded()) {
            FileEntry fileEntry = (FileEntry) ((FileEntryRow) this.fragment.listView.getItemAtPosition(position)).data;
            // Example: a directory row at level 0 does not open a child; it falls through to the
            // checkbox toggle.
            if (fileEntry.directory && this.fragment.isGrouped() && fileEntry.level > 0) {
                BaseCleanFragment child = this.fragment.createChild(fileEntry.file);
                this.fragment.activityCallback.showFragment(child);
                return;
            }
            CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkbox);
            // A disabled checkbox leaves the selection unchanged.
            if (checkBox.isEnabled()) {
                checkBox.performClick();
            }
        }
    }
}
