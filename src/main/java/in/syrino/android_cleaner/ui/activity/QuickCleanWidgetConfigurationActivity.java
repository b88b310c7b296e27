/*
 * Configuration step for a quick-clean widget. The result starts as cancelled, so leaving by any
 * path other than confirmAndFinish leaves the widget unconfirmed. When more than one such widget
 * exists, a yes/no dialog is shown; otherwise a layout with save and cancel buttons is shown. Yes
 * and save both end through confirmAndFinish.
 */
package in.syrino.android_cleaner.ui.activity;

import android.app.AlertDialog;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.os.Bundle;
import android.widget.Button;

import in.syrino.android_cleaner.R;
import in.syrino.android_cleaner.widget.QuickCleanAppWidgetProvider;

public class QuickCleanWidgetConfigurationActivity extends BaseActivity {

	private Button cancelButton, saveButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setResult(RESULT_CANCELED);
		// Only a count above one counts as multiple. The empty fallback array gives zero, so a
		// failed lookup leads to the button layout.
		boolean multipleInstances = getWidgetIds(AppWidgetManager.getInstance(getApplicationContext()), new ComponentName(
				getApplicationContext(), QuickCleanAppWidgetProvider.class)).length > 1;

		if (multipleInstances) {
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
			alertDialogBuilder.setMessage(getString(R.string.quick_clean_dialog_message))
					.setPositiveButton(android.R.string.yes, new WidgetConfirmListener(this))
					.setNegativeButton(android.R.string.no, new WidgetNegativeListener(this))
					.setOnCancelListener(new WidgetCancelListener(this));

			AlertDialog alertDialog = alertDialogBuilder.create();
			alertDialog.show();
		} else {
			setContentView(R.layout.activity_quick_clean_config);
			cancelButton = (Button) findViewById(R.id.cancel);
			saveButton = (Button) findViewById(R.id.save);
			cancelButton.setOnClickListener(new WidgetCancelButtonListener(this));
			saveButton.setOnClickListener(new WidgetSaveButtonListener(this));
		}
	}

	private static int[] getWidgetIds(AppWidgetManager manager, ComponentName componentName) {
		int[] widgetIds;
		try {
			widgetIds = manager.getAppWidgetIds(componentName);
		} catch (RuntimeException e) {
			widgetIds = new int[0];
		}
		return widgetIds;
	}

	public final void confirmAndFinish() {
		// Sends back the launching intent itself as the result data.
		setResult(RESULT_OK, getIntent());
		finish();
	}

}
