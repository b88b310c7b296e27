/*
 * Plays the widget host. createWidget runs the provider's update, and the service that update
 * starts is picked up and run by runService, since Robolectric only records started services.
 * widget and text read the host's view for the id. One tap is then followed through cleaning, and
 * the alarm's intent is fed back to the service to reset the text.
 */
package in.syrino.android_cleaner.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import in.syrino.android_cleaner.AppRun;
import in.syrino.android_cleaner.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;

/**
 * The quick clean widget as its host runs it: placing it updates it through the provider, which
 * starts the service; a tap on the widget sends the service the PendingIntent the widget holds.
 */
@RunWith(RobolectricTestRunner.class)
public class QuickCleanWidgetTest
{
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void anUpdateSetsTheWidgetToTapToCleanATapCleansAndAnAlarmResetsIt()
	{
		final ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
		clipboard.setPrimaryClip(ClipData.newPlainText("", "a copied password"));
		// Creating the widget calls the provider's onUpdate, which starts the service read on the
		// next line.
		final int id = shadowOf(AppWidgetManager.getInstance(app)).createWidget(QuickCleanAppWidgetProvider.class, R.layout.quick_clean_widget);
		final ServiceController<QuickCleanService> update = runService(shadowOf(app).getNextStartedService());
		assertEquals(app.getString(R.string.widget_tap_to_clean), text(id));
		// After the update, the service stops itself.
		assertTrue(shadowOf(update.get()).isStoppedBySelf());

		widget(id).findViewById(R.id.touch).performClick();
		final Intent tap = shadowOf(app).getNextStartedService();
		assertEquals("START_CLEANING", tap.getAction());
		final ServiceController<QuickCleanService> service = runService(tap);
		assertEquals(app.getString(R.string.widget_cleaning), text(id));
		assertEquals(View.VISIBLE, widget(id).findViewById(R.id.progress).getVisibility());
		AppRun.settle(() -> text(id).equals(app.getString(R.string.widget_cleaning_finished)));
		// Cleaning left the clip in place but with an empty text.
		assertEquals("", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

		final ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
		// The reset alarm must be due no more than 5000 ms from now.
		assertTrue(alarm.getTriggerAtMs() - System.currentTimeMillis() <= 5000);
		// The alarm's PendingIntent is not fired. Its saved intent is handed to the same service
		// instance with start id 3.
		service.withIntent(shadowOf(alarm.operation).getSavedIntent()).startCommand(0, 3);
		assertEquals(app.getString(R.string.widget_tap_to_clean), text(id));
		assertTrue(shadowOf(service.get()).isStoppedBySelf());
	}

	private static ServiceController<QuickCleanService> runService(final Intent intent)
	{
		// Builds a new service instance on every call, creates it and delivers the intent once
		// with flags 0 and start id 1.
		return Robolectric.buildService(QuickCleanService.class, intent).create().startCommand(0, 1);
	}

	private View widget(final int id)
	{
		return shadowOf(AppWidgetManager.getInstance(app)).getViewFor(id);
	}

	private String text(final int id)
	{
		return ((TextView) widget(id).findViewById(R.id.widget_text)).getText().toString();
	}
}
