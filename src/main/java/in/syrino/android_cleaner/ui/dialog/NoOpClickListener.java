package in.syrino.android_cleaner.ui.dialog;

import android.content.DialogInterface;

/**
 * A dialog click listener that does nothing
 */
public final class NoOpClickListener implements DialogInterface.OnClickListener {

    /**
     * Both arguments are ignored; the click does nothing beyond what the dialog itself does.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // no-op
    }
}
