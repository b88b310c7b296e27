package android.support.v4.app;

import android.app.Dialog;
import android.content.DialogInterface;

/**
 * Stand-in for the support library's DialogFragment implementation (shrunk name o): shows the
 * Dialog built by {@link #b()} while started, and leaves its manager once the dialog is dismissed.
 */
public class o extends Fragment implements DialogInterface.OnDismissListener {
	public boolean h;
	public boolean i;
	private Dialog dialog;

	public Dialog b() {
		return new Dialog(C);
	}

	@Override
	public void onStart() {
		super.onStart();
		if (dialog == null) {
			dialog = b();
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
		if (C != null) C.b_3.remove(this, false);
	}
}
