/*
 * Click handler that first ends the fragment's action mode and then calls onClearRequested on the
 * fragment's listener; when no listener is attached, only the action mode ends.
 */
package in.syrino.android_cleaner.ui.fragment;

import android.view.View;

final class AddFolderClickListener implements View.OnClickListener {
    final CustomFolderListFragment fragment;

    AddFolderClickListener(CustomFolderListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.finishActionMode();
        if (fragment.listener != null) {
            fragment.listener.onClearRequested();
        }
    }
}
