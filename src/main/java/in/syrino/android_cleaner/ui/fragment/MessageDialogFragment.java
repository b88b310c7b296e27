/*
 * Confirmation dialog whose title and message are string resource ids kept in its arguments. The
 * message resource is formatted with messageArgument. The yes and no buttons report to the host
 * activity through its ConfirmAction interface.
 */
package in.syrino.android_cleaner.ui.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;

public final class MessageDialogFragment extends DialogFragment {
    /**
     * The values go into arguments so that they survive the dialog being recreated by the
     * framework.
     */
    public static MessageDialogFragment newInstance(int title, int message, String messageArgument) {
        MessageDialogFragment messageDialogFragment = new MessageDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("title", title);
        bundle.putInt("message", message);
        bundle.putString("messageArgument", messageArgument);
        messageDialogFragment.setArguments(bundle);
        return messageDialogFragment;
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        Bundle bundle = getArguments();
        int title = bundle.getInt("title");
        // getString(int, Object...) puts messageArgument into the message resource's format
        // placeholder.
        String message = getString(bundle.getInt("message"), bundle.getString("messageArgument"));
        // The host in getActivity() must implement ConfirmAction, otherwise a ClassCastException is
        // thrown here.
        ConfirmAction confirmAction = (ConfirmAction) getActivity();
        return new AlertDialog.Builder(activity).setTitle(title).setMessage(message).setPositiveButton(android.R.string.yes, new DialogConfirmClickListener(this, confirmAction)).setNegativeButton(android.R.string.no, new DialogIgnoreClickListener(this, confirmAction)).create();
    }
}
