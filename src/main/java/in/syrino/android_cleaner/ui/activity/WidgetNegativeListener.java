/*
 * No handler for the multiple-widget dialog. The activity finishes with RESULT_CANCELED, the same
 * outcome as dismissing the dialog.
 */
package in.syrino.android_cleaner.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;

final class WidgetNegativeListener implements DialogInterface.OnClickListener {
	final QuickCleanWidgetConfigurationActivity activity;

	WidgetNegativeListener(QuickCleanWidgetConfigurationActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.setResult(Activity.RESULT_CANCELED);
		activity.finish();
	}
}
