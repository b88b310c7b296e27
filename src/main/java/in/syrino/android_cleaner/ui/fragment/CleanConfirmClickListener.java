/*
 * Clean button handler that asks for confirmation in an AlertDialog built on the fragment's
 * activity. OK leads through CleanConfirmedListener to cleanSelected, and Cancel goes to
 * NoOpClickListener.
 */
package in.syrino.android_cleaner.ui.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import in.syrino.android_cleaner.R;
import in.syrino.android_cleaner.ui.dialog.NoOpClickListener;

final class CleanConfirmClickListener implements View.OnClickListener {
    final BaseCleaningFragment fragment;

    CleanConfirmClickListener(BaseCleaningFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // The fragment must still be attached when the click arrives, because the dialog is built
        // on its activity.
        Context context = fragment.getActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.clean).setMessage(R.string.do_you_want_continue)
                .setPositiveButton(android.R.string.ok, new CleanConfirmedListener(this))
                .setNegativeButton(android.R.string.cancel, new NoOpClickListener());
        builder.create().show();
    }
}
