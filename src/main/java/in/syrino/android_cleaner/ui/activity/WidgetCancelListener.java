/*
 * Handles the multiple-widget dialog being dismissed without a choice, for example by Back. Widget
 * setup then ends with a cancelled result.
 */
package in.syrino.android_cleaner.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;

final class WidgetCancelListener implements DialogInterface.OnCancelListener {
	final QuickCleanWidgetConfigurationActivity activity;

	WidgetCancelListener(QuickCleanWidgetConfigurationActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		activity.setResult(Activity.RESULT_CANCELED);
		activity.finish();
	}
}
