/*
 * Positive-button handler of the clean confirmation dialog; it reaches the fragment through the
 * parent click listener and runs cleanSelected, whatever button index arrives.
 */
package in.syrino.android_cleaner.ui.fragment;

import android.content.DialogInterface;

final class CleanConfirmedListener implements DialogInterface.OnClickListener {
    final CleanConfirmClickListener parent;

    CleanConfirmedListener(CleanConfirmClickListener parent) {
        super();
        this.parent = parent;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        parent.fragment.cleanSelected();
    }
}
