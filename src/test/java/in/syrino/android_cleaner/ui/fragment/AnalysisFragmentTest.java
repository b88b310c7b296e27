/*
 * Runs the main screen's analysis and cleaning over data the test plants. That data is files in
 * Downloads and in a bluetooth folder on external storage, a clipboard text, a locked download and
 * a fake call log. The private helpers find a category row by its shown title and read its
 * summary, checkbox or the screen's message, while AppRun presses Analyze and Clean. A second
 * analyze, or a fresh MainActivity, shows whether choices and results outlive the screen.
 */
package in.syrino.android_cleaner.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Environment;
import android.provider.CallLog;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import in.syrino.android_cleaner.AppRun;
import in.syrino.android_cleaner.R;
import in.syrino.android_cleaner.core.SizeFormatter;
import in.syrino.android_cleaner.core.cleaners.CallLogProvider;
import in.syrino.android_cleaner.ui.activity.CleanDownloadsActivity;
import in.syrino.android_cleaner.ui.activity.DownloadsCleaningResultsActivity;
import in.syrino.android_cleaner.ui.activity.MainActivity;

import java.io.File;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The main screen as its user runs it: Analyze, choose categories, Clean, open a category.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class AnalysisFragmentTest
{
	private final Context context = RuntimeEnvironment.getApplication();
	private final File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
	/**
	 * A plain folder named bluetooth at the root of external storage, where the test expects the
	 * bluetooth category to count files.
	 */
	private final File bluetooth = new File(Environment.getExternalStorageDirectory(), "bluetooth");

	private static View row(final MainActivity main, final int nameId)
	{
		return AppRun.row(main, main.getString(nameId));
	}

	private static String summary(final MainActivity main, final int nameId)
	{
		return ((TextView) row(main, nameId).findViewById(R.id.analysis_result)).getText().toString();
	}

	private static CheckBox check(final MainActivity main, final int nameId)
	{
		return (CheckBox) row(main, nameId).findViewById(R.id.analysis_checkbox);
	}

	private static String message(final MainActivity main)
	{
		return ((TextView) main.findViewById(R.id.analysis_clean_info_text)).getText().toString();
	}

	/** A phone whose call log holds one missed call for each age given in days. */
	private void callLog(final int... days)
	{
		// Turns telephony on and registers CallLogProvider under CallLog.AUTHORITY, so call log
		// queries through the content resolver reach it. Every age adds one missed call from 555.
		shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
		Robolectric.setupContentProvider(CallLogProvider.class, CallLog.AUTHORITY);
		for (final int age : days)
		{
			CallLogProvider.add(context.getContentResolver(), "555", CallLog.Calls.MISSED_TYPE, age);
		}
	}

	private ClipboardManager clipboard()
	{
		return (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
	}

	@Test
	public void analyzeFindsWhatIsOnThePhone() throws IOException
	{
		// Downloads hold 3000 + 1000 = 4000 bytes in 2 files and the bluetooth folder holds 2000
		// bytes in 1 file, so the completion message totals 6000. The clipboard adds a row but no
		// bytes.
		AppRun.write(new File(downloads, "a.bin"), 3000);
		AppRun.write(new File(downloads, "b.bin"), 1000);
		AppRun.write(new File(bluetooth, "c.jpg"), 2000);
		clipboard().setPrimaryClip(ClipData.newPlainText("", "a secret"));

		final MainActivity main = AppRun.analyze();

		assertEquals("2 files, " + SizeFormatter.formatSize(4000), summary(main, R.string.download_analysis));
		assertEquals("1 file, " + SizeFormatter.formatSize(2000), summary(main, R.string.bluetooth_folder_analysis));
		assertEquals(main.getString(R.string.clipboard_analysis_result_description), summary(main, R.string.clipboard));
		assertEquals(main.getString(R.string.analysis_completed, SizeFormatter.formatSize(6000)), message(main));
		// The first-run panel is hidden once an analysis has shown results.
		assertEquals(View.GONE, main.findViewById(R.id.analysis_oobe).getVisibility());
	}

	@Test
	public void aChoiceIsKept()
	{
		callLog(1);

		MainActivity main = AppRun.analyze();
		// Clean stays disabled until a category is checked.
		assertFalse(main.findViewById(R.id.clean).isEnabled());
		check(main, R.string.download_analysis).performClick();
		check(main, R.string.call_log).performClick();
		AppRun.settle(() -> true);
		assertTrue(main.findViewById(R.id.clean).isEnabled());
		final View calls = row(main, R.string.call_log);
		// Checking the call log row opens its subgroup container, where the missed calls have
		// their own spinner.
		assertEquals(View.VISIBLE, calls.findViewById(R.id.item_subgroup_container).getVisibility());
		final Spinner missed = (Spinner) calls.findViewById(R.id.list_subgroup_missed).findViewById(R.id.analysis_subgroup_spinner);
		missed.setSelection(3);
		AppRun.settle(() -> true);
		// With one missed call a day old and the spinner at position 3, the summary is the
		// quantity-1 form of calls_to_delete.
		assertEquals(main.getResources().getQuantityString(R.plurals.calls_to_delete, 1, 1), summary(main, R.string.call_log));

		// A second analyze builds the rows anew, so the checks and the spinner position read below
		// must come from stored choices.
		main = AppRun.analyze();
		assertTrue(check(main, R.string.download_analysis).isChecked());
		assertTrue(check(main, R.string.call_log).isChecked());
		assertEquals(3, ((Spinner) row(main, R.string.call_log).findViewById(R.id.list_subgroup_missed)
				.findViewById(R.id.analysis_subgroup_spinner)).getSelectedItemPosition());
	}

	@Test
	public void cleanRemovesTheSelectedDataAndKeepsLockedFiles() throws IOException
	{
		final File junk = AppRun.write(new File(downloads, "junk.bin"), 3000);
		final File locked = AppRun.write(new File(downloads, "locked.bin"), 1000);
		final File photo = AppRun.write(new File(bluetooth, "photo.jpg"), 2000);
		// The lock is a boolean in locked_downloads.prefs, keyed by "lockedDownloads." plus the
		// file's absolute path. commit writes it synchronously, before the analysis runs.
		context.getSharedPreferences("locked_downloads.prefs", Context.MODE_PRIVATE).edit()
				.putBoolean("lockedDownloads." + locked.getAbsolutePath(), true).commit();
		clipboard().setPrimaryClip(ClipData.newPlainText("", "a secret"));
		// Two missed calls, 1 and 100 days old; the check below lets only the newer one survive
		// the clean.
		callLog(1, 100);

		MainActivity main = AppRun.analyze();
		check(main, R.string.download_analysis).performClick();
		check(main, R.string.clipboard).performClick();
		check(main, R.string.call_log).performClick();
		// The bluetooth category stays unchecked, so the photo must survive.
		AppRun.clean(main);

		assertFalse(junk.exists());
		assertTrue(locked.exists());
		assertTrue(photo.exists());
		// The clip is replaced with an empty text rather than removed, so it still has an item to
		// read.
		assertEquals("", clipboard().getPrimaryClip().getItemAt(0).getText().toString());
		try (Cursor calls = context.getContentResolver().query(CallLog.Calls.CONTENT_URI, null, null, null, null))
		{
			assertTrue(calls.moveToFirst());
			assertEquals(1, calls.getCount());
			// 2 × 86,400,000 ms is two days, so the 1-day-old call passes and the 100-day-old one
			// could not.
			assertTrue(calls.getLong(calls.getColumnIndex("date")) > System.currentTimeMillis() - 2 * 86400000L);
		}
		assertEquals(View.VISIBLE, row(main, R.string.download_analysis).findViewById(R.id.cleaning_status).getVisibility());

		// A fresh main screen after a clean must not show the first-run text.
		main = AppRun.start(MainActivity.class);
		assertFalse(main.getString(R.string.oobe_text).equals(
				((TextView) main.findViewById(R.id.empty_view_text)).getText().toString()));
	}

	@Test
	public void aRowOpensItsDetailAndItsResults() throws IOException
	{
		AppRun.write(new File(downloads, "a.bin"), 3000);
		// Installs a package labelled Chrome, whose row below opens the system's app details page
		// for com.android.chrome.
		shadowOf(context.getPackageManager()).installPackage(AppRun.packageInfo("com.android.chrome", "Chrome", 0));

		final MainActivity main = AppRun.analyze();
		row(main, R.string.download_analysis).performClick();
		assertEquals(CleanDownloadsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

		AppRun.row(main, "Chrome").performClick();
		final Intent details = shadowOf(main).getNextStartedActivity();
		assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
		assertEquals("package:com.android.chrome", details.getDataString());

		// After a clean, the same downloads row opens the results screen instead of
		// CleanDownloadsActivity.
		check(main, R.string.download_analysis).performClick();
		AppRun.clean(main);
		row(main, R.string.download_analysis).performClick();
		assertEquals(DownloadsCleaningResultsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}
}
