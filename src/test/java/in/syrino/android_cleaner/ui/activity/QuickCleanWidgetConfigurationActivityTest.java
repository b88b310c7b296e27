/*
 * Starts the quick-clean widget's configuration screen the way the launcher does. First it binds
 * widget ids to the widget provider, then it sends the configure action with the last id. The
 * tests check that Save returns OK with that id and that Cancel returns canceled. They also check
 * that when a second widget is already bound, the screen asks in a dialog and returns OK on
 * confirm.
 */
package in.syrino.android_cleaner.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;

import in.syrino.android_cleaner.AppRun;
import in.syrino.android_cleaner.R;
import in.syrino.android_cleaner.widget.QuickCleanAppWidgetProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The widget's configuration screen as the launcher starts it: it binds the widget id first, and
 * places the widget only if the result is OK.
 */
@RunWith(RobolectricTestRunner.class)
public class QuickCleanWidgetConfigurationActivityTest
{
	/**
	 * All widget bindings, intents and expected strings use this application as their context.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void saveReturnsOkWithTheWidgetId()
	{
		final QuickCleanWidgetConfigurationActivity activity = configure(7);
		activity.findViewById(R.id.save).performClick();

		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		// The result must carry the id, 7, that the configure intent sent.
		assertEquals(7, shadowOf(activity).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
	}

	@Test
	public void cancelReturnsCanceled()
	{
		final QuickCleanWidgetConfigurationActivity activity = configure(7);
		activity.findViewById(R.id.cancel).performClick();

		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
	}

	@Test
	public void aSecondWidgetIsConfirmedInADialog()
	{
		// Binds 7 and then 8 and configures 8, so one widget is already there and the screen opens
		// its dialog.
		final QuickCleanWidgetConfigurationActivity activity = configure(7, 8);
		final AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals(app.getString(R.string.quick_clean_dialog_message), shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

		// The positive button finishes the screen asynchronously, so the test waits for it to
		// finish before reading the result code.
		AppRun.settle(activity::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
	}

	private QuickCleanWidgetConfigurationActivity configure(final int... ids)
	{
		final ComponentName provider = new ComponentName(app, QuickCleanAppWidgetProvider.class);
		for (final int id : ids)
		{
			// Binds each id in turn; the configure intent below carries only the last one.
			shadowOf(AppWidgetManager.getInstance(app)).bindAppWidgetId(id, provider);
		}
		final Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
				.setClass(app, QuickCleanWidgetConfigurationActivity.class)
				.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, ids[ids.length - 1]);
		// `setup()` runs the screen through its start-up lifecycle until it is visible.
		return Robolectric.buildActivity(QuickCleanWidgetConfigurationActivity.class, intent).setup().get();
	}
}
