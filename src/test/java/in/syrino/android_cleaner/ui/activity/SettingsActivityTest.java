/*
 * Clicks each Settings entry in turn and starts whatever screen the click sent. The test checks
 * the first two by their titles and the third by its add-custom-folder button.
 */
package in.syrino.android_cleaner.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import in.syrino.android_cleaner.AppRun;
import in.syrino.android_cleaner.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The Settings screen's entries, each opening its screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest
{
	@Test
	public void eachEntryOpensItsScreen() throws Exception
	{
		final SettingsActivity settings = AppRun.start(SettingsActivity.class);
		// The entries are the children of the drawer layout's first child, in the order 0 to 2.
		final ViewGroup entries = (ViewGroup) ((ViewGroup) settings.findViewById(R.id.drawer_layout)).getChildAt(0);

		assertEquals(settings.getString(R.string.customization_title), open(settings, entries, 0).getTitle());
		assertEquals(settings.getString(R.string.quick_clean_config_title), open(settings, entries, 1).getTitle());
		assertTrue(open(settings, entries, 2).findViewById(R.id.button_add_custom_folder).isShown());
	}

	private static Activity open(final SettingsActivity settings, final ViewGroup entries, final int entry) throws Exception
	{
		entries.getChildAt(entry).performClick();
		// Takes the intent the click sent and builds that activity from the class name in its
		// component, running its setup.
		final Intent intent = shadowOf(settings).getNextStartedActivity();
		final Activity screen = Robolectric.buildActivity(
				Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
		AppRun.settle(() -> true);
		return screen;
	}
}
