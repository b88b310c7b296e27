/*
 * Save button handler for the widget setup layout. It confirms through confirmAndFinish, the same
 * path as the dialog's yes.
 */
package in.syrino.android_cleaner.ui.activity;

import android.view.View;

final class WidgetSaveButtonListener implements View.OnClickListener {
	final QuickCleanWidgetConfigurationActivity activity;

	WidgetSaveButtonListener(QuickCleanWidgetConfigurationActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.confirmAndFinish();
	}
}
