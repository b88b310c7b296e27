/*
 * Drives the running-processes screen and the process results screen against processes the test
 * starts itself. `RunningProcesses` is registered as a shadow, so the screens read those processes
 * and record kills in its static `killed` list. Each test resets that state first, then goes
 * through the screens with `AppRun` helpers. Each test then checks the rows, the header counts,
 * the RAM bar, the lock store and which packages were killed.
 */
package in.syrino.android_cleaner.ui.activity;

import static in.syrino.android_cleaner.AppRun.names;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import in.syrino.android_cleaner.AppRun;
import in.syrino.android_cleaner.R;
import in.syrino.android_cleaner.core.SizeFormatter;
import in.syrino.android_cleaner.core.cleaners.RunningProcesses;
import in.syrino.android_cleaner.settings.LockedProcesses;
import in.syrino.android_cleaner.ui.view.LockableSwipeListViewItem;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The running processes screen and its results, with processes the test runs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RunningProcesses.class)
public class CleanProcessesActivityTest
{
	/**
	 * Runs before every test, so each one starts from the same three processes, two of them user
	 * and one of them system.
	 */
	@Before
	public void runApps()
	{
		// Starts a new process through `AppRun` before touching the shadow's static state.
		AppRun.newProcess();
		// The shadow's state is static, so processes and kills left by an earlier test must be
		// cleared or they would leak into this one.
		RunningProcesses.clear();
		RunningProcesses.start("com.example.game", "Game", 0, 30000);
		RunningProcesses.start("com.example.chat", "Chat", 0, 20000);
		RunningProcesses.start("com.example.phone", "Phone", ApplicationInfo.FLAG_SYSTEM, 10000);
	}

	/**
	 * Builds a fresh row view for a position and reads its `process_count` text, so it works even
	 * for rows not laid out on screen.
	 */
	private static String count(final ListView list, final int position)
	{
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.process_count)).getText().toString();
	}

	@Test
	public void showsLiveRamAndKillsTheSelectedUnlockedProcesses() throws IOException
	{
		final MainActivity main = AppRun.analyze();
		final Activity screen = AppRun.open(main, R.string.processes, CleanProcessesActivity.class);
		final ListView list = (ListView) screen.findViewById(R.id.listview);

		assertEquals(Arrays.asList(screen.getString(R.string.user_processes), "Game", "Chat",
				screen.getString(R.string.system_processes), "Phone"), names(screen, R.id.listview));
		// Position 0 is the user header and counts Game and Chat; position 3 is the system header
		// and counts Phone alone.
		assertEquals("2", count(list, 0));
		assertEquals("1", count(list, 3));

		final ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
		// Sets 1 << 30, or 1073741824 bytes, of available memory, so the used figure is total
		// minus exactly 1 GiB.
		memory.availMem = 1L << 30;
		shadowOf((ActivityManager) screen.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
		final long total;
		try (BufferedReader meminfo = new BufferedReader(new FileReader("/proc/meminfo")))
		{
			// Reads the first line of `/proc/meminfo`, in the form "MemTotal: 16318144 kB", strips
			// every non-digit and multiplies by 1024. For that line it gives 16709779456 bytes.
			// The expected total therefore comes from the machine running the test.
			total = Long.parseLong(meminfo.readLine().replaceAll("\\D", "")) * 1024;
		}
		final String ram = String.format(screen.getString(R.string.size_bar_details), SizeFormatter.formatSize(total - memory.availMem),
				SizeFormatter.formatSize(total), screen.getString(R.string.type_device));
		final TextView bar = (TextView) screen.findViewById(R.id.details_size_bar);
		// The bar is filled asynchronously, so the test waits until its text equals the expected
		// used and total string.
		AppRun.settle(() -> ram.contentEquals(bar.getText()));

		// Child 0 is the user header, so children 1 and 2 are the Game and Chat rows; both get
		// checked.
		list.getChildAt(1).findViewById(R.id.checkbox).performClick();
		list.getChildAt(2).findViewById(R.id.checkbox).performClick();
		// Swiping the checked Chat row locks it, and the lock store then holds only its package.
		AppRun.swipe(list.getChildAt(2));
		assertEquals(Collections.singleton("com.example.chat"), new LockedProcesses(screen).getLockedProcesses());

		// Game and Chat are both checked, but only unlocked Game is expected among the kills;
		// locked Chat stays in the list and the user header count drops to 1.
		AppRun.cleanAndConfirm(screen);
		AppRun.settle(() -> true);
		assertEquals(Arrays.asList("com.example.game"), RunningProcesses.killed);
		assertEquals(Arrays.asList(screen.getString(R.string.user_processes), "Chat",
				screen.getString(R.string.system_processes), "Phone"), names(screen, R.id.listview));
		assertEquals("1", count(list, 0));
	}

	@Test
	public void opensWithoutAnalysisAndScansTheProcesses()
	{
		// Opens the screen with no analysis before it, so the screen must scan on its own. Five
		// rows means two headers plus the three processes.
		final Activity screen = AppRun.start(CleanProcessesActivity.class);
		final ListView list = (ListView) screen.findViewById(R.id.listview);
		AppRun.settle(() -> list.getAdapter().getCount() == 5);

		assertEquals("Game", names(screen, R.id.listview).get(1));
	}

	@Test
	public void resultsListTheCleanedProcessesAndSpareTheLockedOne()
	{
		// Locks Chat in the lock store before analysis, so the main screen's Clean has to skip it.
		new LockedProcesses(RuntimeEnvironment.getApplication()).setLocked("com.example.chat", true);
		final MainActivity main = AppRun.analyze();
		AppRun.clean(main, R.string.processes);
		assertEquals(Arrays.asList("com.example.game"), RunningProcesses.killed);

		final Activity results = AppRun.open(main, R.string.processes, ProcessCleaningResultsActivity.class);
		// The results list shows both user processes even though only Game was killed.
		assertEquals(Arrays.asList("Game", "Chat"), names(results, R.id.listview));
		final ListView list = (ListView) results.findViewById(R.id.listview);
		// Builds row 1, the Chat row; its lock view showing in front is how the row marks Chat as
		// locked.
		final LockableSwipeListViewItem chat = (LockableSwipeListViewItem) list.getAdapter().getView(1, null, list);
		assertEquals(View.VISIBLE, chat.getLockViewInFront().getVisibility());
	}
}
