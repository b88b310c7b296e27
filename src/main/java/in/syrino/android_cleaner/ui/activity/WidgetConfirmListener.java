/*
 * Yes handler for the multiple-widget dialog. It ends setup through confirmAndFinish, which
 * returns RESULT_OK with the launching intent.
 */
package in.syrino.android_cleaner.ui.activity;

import android.content.DialogInterface;

final class WidgetConfirmListener implements DialogInterface.OnClickListener {
	final QuickCleanWidgetConfigurationActivity activity;

	WidgetConfirmListener(QuickCleanWidgetConfigurationActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.confirmAndFinish();
	}
}
