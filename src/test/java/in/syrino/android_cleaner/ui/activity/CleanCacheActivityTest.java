/*
 * Installs two packages with different cache sizes, runs Analyze, and opens the cache screen and
 * the cache results screen from the main screen. The checks cover which apps are listed and where
 * tapping one leads.
 */
package in.syrino.android_cleaner.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageStats;
import android.provider.Settings;
import android.widget.ListView;
import android.widget.TextView;

import in.syrino.android_cleaner.AppRun;
import in.syrino.android_cleaner.R;
import in.syrino.android_cleaner.core.SizeFormatter;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app cache screen and its results, reached from the main screen after Analyze.
 */
@RunWith(RobolectricTestRunner.class)
public class CleanCacheActivityTest
{
	@Before
	public void installApps()
	{
		// 5 << 20 is 5 MiB and 4 << 10 is 4 KiB.
		install("com.example.maps", "Maps", 5 << 20);
		install("com.example.notes", "Notes", 4 << 10);
	}

	private static void install(final String packageName, final String label, final long cacheSize)
	{
		// Only the cache size is set, so that is the only size either app reports.
		final PackageStats stats = new PackageStats(packageName);
		stats.cacheSize = cacheSize;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.addPackage(AppRun.packageInfo(packageName, label, ApplicationInfo.FLAG_INSTALLED), stats);
	}

	@Test
	public void listsTheAppsWithBigCachesAndOpensTheirDetails()
	{
		final MainActivity main = AppRun.analyze();
		final CleanCacheActivity screen = AppRun.open(main, R.string.cache, CleanCacheActivity.class);

		// The summary counts one app and 5 MiB, so Notes and its 4 KiB cache are not listed.
		assertEquals(screen.getString(R.string.summary_of_cache, 1, SizeFormatter.formatSize(5 << 20)),
				((TextView) screen.findViewById(R.id.summary_text_view)).getText().toString());
		assertEquals(Arrays.asList("Maps"), AppRun.names(screen, R.id.clean_cache_listView));
		final ListView list = (ListView) screen.findViewById(R.id.clean_cache_listView);
		// The row view is built straight from the adapter, so the click does not depend on list
		// layout. Tapping it asks for the app's system details settings.
		list.getAdapter().getView(0, null, list).performClick();
		final Intent details = shadowOf(screen).getNextStartedActivity();
		assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
		assertEquals("package:com.example.maps", details.getDataString());
	}

	@Test
	public void resultsListTheAppsWhoseCachesWereFreed()
	{
		final MainActivity main = AppRun.analyze();
		AppRun.clean(main, R.string.cache);
		final Activity results = AppRun.open(main, R.string.cache, CacheCleaningResultsActivity.class);

		// After cleaning, the results list the same single app that the cache screen showed.
		assertEquals(Arrays.asList("Maps"), AppRun.names(results, R.id.listview));
	}
}
