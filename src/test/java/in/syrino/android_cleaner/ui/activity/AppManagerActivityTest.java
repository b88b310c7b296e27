/*
 * Installs packages into Robolectric's package manager, opens the app manager from the main
 * screen's drawer and works its list. The test checks the row order, the size texts, the storage
 * bar, switching tabs, sorting and uninstalling. AppRun helpers wait for the asynchronous list to
 * settle, so each check first waits for the expected child count. Uninstall requests are read from
 * the activity's queue of started activities and answered one by one, since the screen sends the
 * next request only after the previous result.
 */
package in.syrino.android_cleaner.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import in.syrino.android_cleaner.AppRun;
import in.syrino.android_cleaner.R;
import in.syrino.android_cleaner.core.SizeFormatter;
import in.syrino.android_cleaner.ui.drawer.Section;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowStatFs;

/**
 * The app manager, opened from the drawer: its two tabs list the installed packages with their
 * sizes against the device storage, and Uninstall hands the selected ones to the system one after
 * another.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class AppManagerActivityTest
{
	@Before
	public void newProcess()
	{
		AppRun.newProcess();
	}

	/**
	 * FLAG_INSTALLED is always added to the given flags. The code size goes into PackageStats,
	 * which is where the listed sizes come from.
	 */
	private static void install(final PackageManager manager, final String name, final String label, final int flags,
			final long codeSize)
	{
		final PackageInfo info = AppRun.packageInfo(name, label, flags | ApplicationInfo.FLAG_INSTALLED);
		info.versionName = "1.2";
		final PackageStats stats = new PackageStats(name);
		stats.codeSize = codeSize;
		shadowOf(manager).addPackage(info, stats);
	}

	private static List<String> names(final ListView list)
	{
		return AppRun.texts(list, R.id.application_name);
	}

	/**
	 * Waits until the list is shown and has exactly count rows, so that later getChildAt calls see
	 * the loaded data.
	 */
	private static ListView appList(final Activity activity, final int count)
	{
		final ListView list = (ListView) activity.findViewById(R.id.packages_list_view);
		AppRun.settle(() -> list.isShown() && list.getChildCount() == count);
		return list;
	}

	private static AppManagerActivity open(final MainActivity main)
	{
		final AppManagerActivity apps = AppRun.open(main, Section.APP_MANAGER, AppManagerActivity.class);
		// Clears the main screen's queue of started activities after opening, so that later checks
		// are not confused by the navigation intent.
		shadowOf(main).clearNextStartedActivities();
		return apps;
	}

	@Test
	public void listsAppsByTabAndUninstallsTheSelectedInTurn()
	{
		// Sets up 2000 blocks on the data directory. With ShadowStatFs's 4096-byte blocks, the bar
		// below expects a total of 2000 * 4096 bytes.
		ShadowStatFs.registerStats(Environment.getDataDirectory(), 2000, 1000, 1000);
		final MainActivity main = AppRun.start(MainActivity.class);
		final PackageManager manager = main.getPackageManager();
		install(manager, "com.example.beta", "Beta", 0, 1024 * 1024);
		install(manager, "com.example.alpha", "alpha", 0, 3 * 1024 * 1024);
		// The FLAG_SYSTEM package is the only one that belongs on the second tab.
		install(manager, "com.example.phone", "Phone", ApplicationInfo.FLAG_SYSTEM, 2048);

		final AppManagerActivity apps = open(main);

		ListView list = appList(apps, 3);
		// The user tab also lists the app itself. Sorting ignores case, so "alpha" comes before
		// "Beta".
		assertEquals(Arrays.asList("alpha", "Android Cleaner", "Beta"), names(list));
		assertEquals(apps.getString(R.string.application_total_size, SizeFormatter.formatSize(3 * 1024 * 1024)),
				((TextView) list.getChildAt(0).findViewById(R.id.application_size)).getText().toString());

		final View alpha = list.getChildAt(0);
		// Checking the row's expand box shows its detail text, which starts with the package size.
		alpha.findViewById(R.id.check_application).performClick();
		final TextView details = (TextView) alpha.findViewById(R.id.application_size_detail);
		assertTrue(details.isShown());
		assertTrue(details.getText().toString().startsWith(
				apps.getString(R.string.application_package_size, SizeFormatter.formatSize(3 * 1024 * 1024))));
		// The used figure formats as 4 MiB, which matches alpha's 3 MiB plus Beta's 1 MiB.
		assertEquals(String.format(apps.getString(R.string.size_bar_details), SizeFormatter.formatSize(4 * 1024 * 1024),
				SizeFormatter.formatSize(2000 * 4096), apps.getString(R.string.type_device)),
				((TextView) apps.findViewById(R.id.internal_size_bar).findViewById(R.id.details_size_bar)).getText().toString());

		// The sliding tabs view wraps a strip whose children are the tab buttons. Index 1 is the
		// system tab.
		final ViewGroup tabs = (ViewGroup) ((ViewGroup) apps.findViewById(R.id.sliding_tabs)).getChildAt(0);
		tabs.getChildAt(1).performClick();
		assertEquals(Arrays.asList("Phone"), names(appList(apps, 1)));
		tabs.getChildAt(0).performClick();
		list = appList(apps, 3);

		// Rows 0 and 2 are alpha and Beta. The app itself at row 1 stays unchecked.
		list.getChildAt(0).findViewById(R.id.check).performClick();
		list.getChildAt(2).findViewById(R.id.check).performClick();
		apps.findViewById(R.id.app_manager_uninstall_button).performClick();

		final ShadowActivity shadow = shadowOf(apps);
		for (final String name : new String[] {"com.example.alpha", "com.example.beta"})
		{
			final ShadowActivity.IntentForResult asked = shadow.getNextStartedActivityForResult();
			assertEquals(Intent.ACTION_DELETE, asked.intent.getAction());
			assertEquals("package:" + name, asked.intent.getDataString());
			assertEquals(8646, asked.requestCode);
			// Only one delete request is pending at a time. The next request starts only after
			// receiveResult below.
			assertNull(shadow.getNextStartedActivityForResult());
			// The user confirms the first uninstall and cancels the second.
			if (name.endsWith("alpha"))
			{
				// Only alpha is removed from the package manager. Beta still gets RESULT_OK but
				// stays installed, so the list must follow what is installed, not the result code.
				shadowOf(manager).deletePackage(name);
			}
			shadow.receiveResult(asked.intent, Activity.RESULT_OK, null);
		}
		// After both results, only the app itself and Beta remain.
		assertEquals(Arrays.asList("Android Cleaner", "Beta"), names(appList(apps, 2)));
	}

	@Test
	public void sortingBySizeKeepsTheSelection()
	{
		final MainActivity main = AppRun.start(MainActivity.class);
		install(main.getPackageManager(), "com.example.beta", "Beta", 0, 1024 * 1024);
		install(main.getPackageManager(), "com.example.alpha", "alpha", 0, 3 * 1024 * 1024);
		final AppManagerActivity apps = open(main);
		final ListView list = appList(apps, 3);
		// Checks Beta, which is the third row in name order.
		list.getChildAt(2).findViewById(R.id.check).performClick();

		shadowOf(apps).clickMenuItem(R.id.menu_sort_by_size);
		// The first size sort is ascending: the app itself, then Beta at 1 MiB, then alpha at 3
		// MiB. Beta moves to row 1 and stays checked, and Uninstall stays enabled.
		AppRun.settle(() -> names(list).equals(Arrays.asList("Android Cleaner", "Beta", "alpha")));
		assertTrue(((CheckBox) list.getChildAt(1).findViewById(R.id.check)).isChecked());
		assertTrue(apps.findViewById(R.id.app_manager_uninstall_button).isEnabled());

		shadowOf(apps).clickMenuItem(R.id.menu_sort_by_size);
		// A second click reverses the order. Beta is at row 1 again and still checked.
		AppRun.settle(() -> names(list).equals(Arrays.asList("alpha", "Beta", "Android Cleaner")));
		assertTrue(((CheckBox) list.getChildAt(1).findViewById(R.id.check)).isChecked());
	}
}
