/*
 * Cancel button handler: asks the host activity, through the fragment's listener, to dismiss the
 * editor without saving.
 */
package in.syrino.android_cleaner.ui.fragment;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {

    final AddCustomFolderFragment fragment;

    CancelClickListener(AddCustomFolderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.listener.dismissEditor();
    }

}
