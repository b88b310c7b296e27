package in.syrino.android_cleaner.ui.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;

public final class MessageDialogFragment extends DialogFragment {
    /**
     * title and message are string resource ids. messageArgument is passed along with the message
     * resource id.
     */
    public static MessageDialogFragment newInstance(int title, int message, String messageArgument) {
        MessageDialogFragment messageDialogFragment = new MessageDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("title", title);
        bundle.putInt("message", message);
        bundle.putString("messageArgument", messageArgument);
        messageDialogFragment.e(bundle);
        return messageDialogFragment;
    }

    @Override
    public final Dialog b() {
        FragmentActivity activity = this.C;
        Bundle bundle = this.q;
        int title = bundle.getInt("title");
        String message = a(bundle.getInt("message"), new Object[]{bundle.getString("messageArgument")});
        // The host in this.C must implement ConfirmAction, otherwise a ClassCastException is
        // thrown here.
        ConfirmAction confirmAction = (ConfirmAction) this.C;
        return new AlertDialog.Builder(activity).setTitle(title).setMessage(message).setPositiveButton(android.R.string.yes, new DialogConfirmClickListener(this, confirmAction)).setNegativeButton(android.R.string.no, new DialogIgnoreClickListener(this, confirmAction)).create();
    }
}
