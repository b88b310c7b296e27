/*
 * Runs the main screen's lifecycle and a failing analysis, then reads the Robolectric log under
 * the "Analytics" and "CrashReport" tags. The messages are compared in log order, so both their
 * order and their count matter.
 */
package in.syrino.android_cleaner.tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.net.Uri;

import in.syrino.android_cleaner.AppRun;
import in.syrino.android_cleaner.core.cleaners.TableProvider;
import in.syrino.android_cleaner.ui.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * What the screens and tasks hand the analytics and crash reporting services, read from the
 * services' stand-ins' logs.
 */
@RunWith(RobolectricTestRunner.class)
public class TrackingTest
{
	@Test
	public void aScreenStartAndStopReachTheTracker()
	{
		// setup() takes the activity through create, start and resume, which must log exactly one
		// start entry naming the activity class.
		final ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		assertEquals(List.of("start " + MainActivity.class.getName()), logged("Analytics"));
		// Pausing and then stopping adds a single bare "stop" after the start entry.
		main.pause().stop();
		assertEquals(List.of("start " + MainActivity.class.getName(), "stop"), logged("Analytics"));
	}

	@Test
	public void anErrorInAnAnalysisReachesTheReporter()
	{
		// Registers the refusing provider under the "browser" authority, so the browser history
		// analysis fails on its query.
		Robolectric.buildContentProvider(RefusingProvider.class).create("browser");
		AppRun.analyze();
		final List<String> reported = logged("CrashReport");
		// The exception is reported, not thrown out of the analysis. The report gives a start
		// entry with the app package, a message naming the BROWSER_HISTORY analysis, and then the
		// exception entry.
		assertEquals(List.of("start in.syrino.android_cleaner",
				"Ignored exception while performing analysis: BROWSER_HISTORY", "exception"), reported);
		assertTrue(ShadowLog.getLogsForTag("CrashReport").get(2).throwable instanceof SecurityException);
	}

	/**
	 * Collects only the message text for one tag, in the order it was logged, so equality checks
	 * compare both the order and the count.
	 */
	private static List<String> logged(final String tag)
	{
		final List<String> messages = new ArrayList<>();
		for (final ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
		{
			messages.add(item.msg);
		}
		return messages;
	}

	/**
	 * Android's browser provider as it answers an app not allowed to read the history.
	 */
	public static final class RefusingProvider extends TableProvider
	{
		public RefusingProvider()
		{
			// Passes a single url column to TableProvider.
			super("url TEXT");
		}

		@Override
		public Cursor query(final Uri uri, final String[] projection, final String selection, final String[] args, final String order)
		{
			// Every query fails with a SecurityException that names the Uri, whatever the
			// projection, selection or sort.
			throw new SecurityException("Permission Denial: reading " + uri);
		}
	}
}
