package in.syrino.android_cleaner.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageStats;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import in.syrino.android_cleaner.AppRun;
import in.syrino.android_cleaner.R;
import in.syrino.android_cleaner.core.SizeFormatter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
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
		install("com.example.maps", "Maps", 5 << 20);
		install("com.example.notes", "Notes", 4 << 10);
	}

	private static void install(final String packageName, final String label, final long cacheSize)
	{
		final PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = packageName;
		info.applicationInfo.nonLocalizedLabel = label;
		info.applicationInfo.flags = ApplicationInfo.FLAG_INSTALLED;
		final PackageStats stats = new PackageStats(packageName);
		stats.cacheSize = cacheSize;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addPackage(info, stats);
	}

	/**
	 * The first text of each row of the list listId.
	 */
	static List<String> names(final Activity screen, final int listId)
	{
		final ListView list = (ListView) screen.findViewById(listId);
		final List<String> names = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++)
		{
			names.add(firstText(list.getAdapter().getView(i, null, list)));
		}
		return names;
	}

	private static String firstText(final View view)
	{
		if (view instanceof TextView)
		{
			return ((TextView) view).getText().toString();
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
		{
			final String text = firstText(((ViewGroup) view).getChildAt(i));
			if (text != null)
			{
				return text;
			}
		}
		return null;
	}

	@Test
	public void listsTheAppsWithBigCachesAndOpensTheirDetails()
	{
		final MainActivity main = AppRun.analyze();
		final CleanCacheActivity screen =
				Robolectric.buildActivity(CleanCacheActivity.class, AppRun.open(main, R.string.cache)).setup().get();

		assertEquals(screen.getString(R.string.summary_of_cache, 1, SizeFormatter.formatSize(5 << 20)),
				((TextView) screen.findViewById(R.id.summary_text_view)).getText().toString());
		assertEquals(Arrays.asList("Maps"), names(screen, R.id.clean_cache_listView));
		final ListView list = (ListView) screen.findViewById(R.id.clean_cache_listView);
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
		final Activity results =
				Robolectric.buildActivity(CacheCleaningResultsActivity.class, AppRun.open(main, R.string.cache)).setup().get();

		assertEquals(Arrays.asList("Maps"), names(results, R.id.listview));
	}
}
