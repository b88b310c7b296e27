/*
 * Dialog button handler that calls onConfirm on the stored ConfirmAction each time its button is
 * pressed, whatever button index arrives; it also keeps a reference to its MessageDialogFragment.
 */
package in.syrino.android_cleaner.ui.fragment;

import android.content.DialogInterface;

final class DialogConfirmClickListener implements DialogInterface.OnClickListener {
    final MessageDialogFragment owner;
    final ConfirmAction action;

    DialogConfirmClickListener(MessageDialogFragment owner, ConfirmAction action) {
        this.owner = owner;
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        action.onConfirm();
    }
}
