package android.support.v4.app;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

/**
 * Stand-in for the support library's DialogFragment: shows the Dialog built by
 * {@link #onCreateDialog(Bundle)} while started, and leaves its manager once the dialog is
 * dismissed.
 */
public class DialogFragment extends Fragment implements DialogInterface.OnDismissListener {
	private Dialog dialog;

	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return new Dialog(getActivity());
	}

	public void show(FragmentManager manager, String tag) {
		manager.beginTransaction().add(this, tag).commit();
	}

	@Override
	public void onStart() {
		super.onStart();
		if (dialog == null) {
			// Always gets a null saved state here; the support library passes the fragment's saved
			// instance state.
			dialog = onCreateDialog(null);
			dialog.setOnDismissListener(this);
		}
		dialog.show();
	}

	@Override
	public void onStop() {
		super.onStop();
		dialog.hide();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (dialog != null) dialog.dismiss();
	}

	@Override
	public void onDismiss(DialogInterface d) {
		if (mActivity != null) mActivity.getSupportFragmentManager().remove(this, false);
	}
}
