/*
 * Cancel button handler for the widget setup layout. It sets a cancelled result and closes the
 * screen, so no widget is confirmed.
 */
package in.syrino.android_cleaner.ui.activity;

import android.app.Activity;
import android.view.View;

final class WidgetCancelButtonListener implements View.OnClickListener {
	final QuickCleanWidgetConfigurationActivity activity;

	WidgetCancelButtonListener(QuickCleanWidgetConfigurationActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.setResult(Activity.RESULT_CANCELED);
		activity.finish();
	}
}
