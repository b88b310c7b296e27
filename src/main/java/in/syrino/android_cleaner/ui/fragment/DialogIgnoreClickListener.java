/*
 * Dialog button handler with the same constructor shape as DialogConfirmClickListener, holding the
 * owning MessageDialogFragment and a ConfirmAction, so either kind can be attached to a button for
 * the same action.
 */
package in.syrino.android_cleaner.ui.fragment;

import android.content.DialogInterface;

final class DialogIgnoreClickListener implements DialogInterface.OnClickListener {
    final MessageDialogFragment owner;
    final ConfirmAction action;

    DialogIgnoreClickListener(MessageDialogFragment owner, ConfirmAction action) {
        super();
        this.owner = owner;
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // This button triggers no action.
        ConfirmAction action = this.action;
    }

}
