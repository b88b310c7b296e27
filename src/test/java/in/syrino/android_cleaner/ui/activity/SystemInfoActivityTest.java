/*
 * Checks the system info screen against values the test plants in the platform: StatFs figures for
 * the SD card and /data, an ActivityManager memory figure and a sticky battery broadcast. The
 * screen is reached through the main screen's drawer. Its ListView is then read back as one list
 * of texts per laid-out row, which rows builds from the recursive texts walk. storage builds the
 * used and free row expected for a volume.
 */
package in.syrino.android_cleaner.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import in.syrino.android_cleaner.AppRun;
import in.syrino.android_cleaner.R;
import in.syrino.android_cleaner.core.SizeFormatter;
import in.syrino.android_cleaner.results.ResultSourceImpl;
import in.syrino.android_cleaner.ui.drawer.Section;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

/**
 * System info, opened from the drawer, shows the values the platform gives: StatFs for the SD card
 * and /data, the memory the ActivityManager reports and the battery broadcast, and drops the SD card
 * when it is removed. /proc/meminfo and /proc/stat are the host's, so only the values the test gives
 * are checked. The SD card is set up before the app starts in a new process (no monitor left from
 * an earlier test), as the monitor lists the volumes when it is made.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "h1200dp")
public class SystemInfoActivityTest
{
	/**
	 * Walks a row depth-first and appends each TextView's text in layout order. A TextView is
	 * taken whatever its own visibility, but a ViewGroup is entered only while shown, so a hidden
	 * container drops all of its texts from the row.
	 */
	private static void texts(final View view, final List<String> texts)
	{
		if (view instanceof TextView)
		{
			texts.add(((TextView) view).getText().toString());
		}
		else if (view instanceof ViewGroup && view.isShown())
		{
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
			{
				texts(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}

	/**
	 * getChildCount counts only the rows the ListView has laid out, so a row off screen would be
	 * missing; the tall screen from the class's qualifiers leaves room for all five.
	 */
	private static List<List<String>> rows(final ListView list)
	{
		final List<List<String>> rows = new ArrayList<List<String>>();
		for (int i = 0; i < list.getChildCount(); i++)
		{
			final List<String> row = new ArrayList<String>();
			texts(list.getChildAt(i), row);
			rows.add(row);
		}
		return rows;
	}

	/**
	 * Sizes are blocks times 4096, the block size the StatFs shadow reports. The SD card is
	 * registered with 1000 blocks, 300 free and 250 available, so free is 250 × 4096 = 1,024,000
	 * bytes and used is 750 × 4096 = 3,072,000 bytes. The screen's free figure is therefore the
	 * available count.
	 */
	private static List<String> storage(final Context context, final String title, final long blocks, final long free)
	{
		return Arrays.asList(title,
				context.getString(R.string.space_used) + ": " + SizeFormatter.formatSize((blocks - free) * 4096),
				context.getString(R.string.space_free) + ": " + SizeFormatter.formatSize(free * 4096));
	}

	@Test
	public void showsTheDeviceValuesAndTheRamRowOpensTheProcesses()
	{
		final File sd = Environment.getExternalStorageDirectory();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ShadowEnvironment.setExternalStorageRemovable(sd, true);
		ShadowStatFs.registerStats(sd, 1000, 300, 250);
		ShadowStatFs.registerStats(Environment.getDataDirectory(), 2000, 1500, 1500);
		ResultSourceImpl.instance = null;

		final MainActivity main = AppRun.start(MainActivity.class);
		final ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
		memory.availMem = 512L * 1024 * 1024;
		// Set only once the main activity exists, since it goes through that activity's
		// ActivityManager; 512 MiB is 536,870,912 bytes.
		shadowOf((ActivityManager) main.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
		// Level 45 on a scale of 100 gives the 45% below, and the temperature, in tenths of a
		// degree, gives 315 / 10 = 31.5 °C. The broadcast is sticky, so the screen opened later
		// still receives it when it registers.
		main.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 45)
				.putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_TEMPERATURE, 315));

		final SystemInfoActivity info = AppRun.open(main, Section.SYSTEM_INFO, SystemInfoActivity.class);

		final ListView list = (ListView) info.findViewById(R.id.usage_list_view);
		final List<String> battery = Arrays.asList(info.getString(R.string.battery_info),
				info.getString(R.string.battery_level) + ": 45%", info.getString(R.string.battery_temp) + ": 31.5 \u00b0C");
		// The condition needs both five rows and the battery texts in the last one.
		AppRun.settle(() -> rows(list).size() == 5 && rows(list).get(4).equals(battery));
		final List<List<String>> rows = rows(list);
		assertEquals(info.getString(R.string.proc_info), rows.get(0).get(0));
		assertEquals(4, rows.get(0).size());
		assertEquals(info.getString(R.string.ram_info), rows.get(1).get(0));
		assertEquals(info.getString(R.string.memory_free) + ": " + SizeFormatter.formatSize(memory.availMem), rows.get(1).get(2));
		assertEquals(storage(info, info.getString(R.string.sd_card_info), 1000, 250), rows.get(2));
		assertEquals(storage(info, info.getString(R.string.internal_storage), 2000, 1500), rows.get(3));

		// Removing the SD card drops its row, so five rows become four and internal storage moves
		// up from index 3 to index 2.
		info.sendBroadcast(new Intent(Intent.ACTION_MEDIA_REMOVED, Uri.fromFile(sd)));
		AppRun.settle(() -> rows(list).size() == 4);
		assertEquals(storage(info, info.getString(R.string.internal_storage), 2000, 1500), rows(list).get(2));

		// The click on the RAM row, the second child, is recorded rather than run, so its intent
		// is read back from the shadow.
		list.getChildAt(1).performClick();
		assertEquals(CleanProcessesActivity.class.getName(),
				shadowOf(info).getNextStartedActivity().getComponent().getClassName());
	}
}
