/*
 * Taps the navigation drawer on the app's screens and checks which activity each row starts. tap
 * opens the drawer through the home menu item, clicks the section's row and returns the intent the
 * activity recorded, or null. install adds a fake app that views given URI schemes. As apps are
 * added, the rate and help rows find more to open.
 */
package in.syrino.android_cleaner.ui.drawer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import in.syrino.android_cleaner.AppRun;
import in.syrino.android_cleaner.R;
import in.syrino.android_cleaner.ui.activity.AppManagerActivity;
import in.syrino.android_cleaner.ui.activity.MainActivity;
import in.syrino.android_cleaner.ui.activity.SettingsActivity;
import in.syrino.android_cleaner.ui.activity.SystemInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

/**
 * The drawer of the main, app manager, system info and settings screens, opened with the home
 * button and tapped as its user would.
 */
@RunWith(RobolectricTestRunner.class)
public class DrawerActivityTest
{
	@Test
	public void aRowOpensItsScreenAndTheOtherScreensMakeWayForIt()
	{
		final MainActivity main = AppRun.start(MainActivity.class);
		final View drawer = main.findViewById(R.id.drawer_view);
		assertEquals("v1.00.00", ((TextView) main.findViewById(R.id.version)).getText().toString());
		// The same home item opens the drawer and then closes it.
		main.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
		assertTrue(drawer.isShown());
		main.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
		assertFalse(drawer.isShown());

		final Intent appManager = tap(main, Section.APP_MANAGER);
		assertEquals(AppManagerActivity.class.getName(), appManager.getComponent().getClassName());
		assertFalse(drawer.isShown());
		// Starting another section from the main screen leaves the main screen running, while the
		// app manager screen below finishes itself when it hands over.
		assertFalse(main.isFinishing());

		final AppManagerActivity manager = Robolectric.buildActivity(AppManagerActivity.class, appManager).setup().get();
		// A tap on the section already shown starts nothing and keeps the screen open.
		assertNull(tap(manager, Section.APP_MANAGER));
		assertFalse(manager.isFinishing());
		assertEquals(SystemInfoActivity.class.getName(), tap(manager, Section.SYSTEM_INFO).getComponent().getClassName());
		assertTrue(manager.isFinishing());
	}

	@Test
	public void rateFallsBackFromTheStoreToTheWebPageToAMessage() throws Exception
	{
		final SettingsActivity settings = AppRun.start(SettingsActivity.class);
		// With activity checks on, a start that no installed app resolves fails, so with no apps
		// the rate row can only show the install-a-browser message.
		shadowOf(settings.getApplication()).checkActivities(true);
		assertNull(tap(settings, Section.RATE));
		assertEquals(settings.getString(R.string.install_browser), ShadowToast.getTextOfLatestToast());

		// A browser handles http and https. Rate then opens the store's web page and help opens
		// its http page. Once a market app exists, rate prefers the market URI.
		install("browser", "http", "https");
		assertEquals("https://play.google.com/store/apps/details?id=in.syrino.android_cleaner",
				tap(settings, Section.RATE).getDataString());
		assertEquals("http://maker.example/android-cleaner-help", tap(settings, Section.HELP).getDataString());

		install("store", "market");
		assertEquals("market://details?id=in.syrino.android_cleaner", tap(settings, Section.RATE).getDataString());
	}

	/**
	 * Installs an app whose activity views the URIs of the given schemes.
	 */
	private static void install(final String name, final String... schemes) throws Exception
	{
		final ComponentName component = new ComponentName("test." + name, "test." + name + ".View");
		final IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
		// Implicit startActivity intents carry CATEGORY_DEFAULT, so a filter without it would
		// never match them.
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		for (final String scheme : schemes)
		{
			filter.addDataScheme(scheme);
		}
		final ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		// The activity is added first because an intent filter can only be attached to an activity
		// the package manager already knows.
		packages.addActivityIfNotPresent(component);
		packages.addIntentFilterForActivity(component, filter);
	}

	/**
	 * Opens the drawer with the home button, taps the section's row and waits out its delay;
	 * returns the screen it started, or null.
	 */
	private static Intent tap(final Activity activity, final Section section)
	{
		activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
		AppRun.settle(() -> true);
		// The row is picked by Section.ordinal(), so the drawer list must hold the sections in
		// enum order.
		shadowOf((ListView) activity.findViewById(R.id.drawer_list)).performItemClick(section.ordinal());
		for (int i = 0; i < 3; i++)
		{
			AppRun.settle(() -> true);
		}
		// getNextStartedActivity removes the intent it returns, so each tap sees only the screen
		// that tap started.
		return shadowOf(activity).getNextStartedActivity();
	}
}
