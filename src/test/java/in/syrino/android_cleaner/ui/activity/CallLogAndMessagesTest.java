/*
 * Fills the call log, SMS and contacts providers, runs Analyze from the main screen, and works the
 * detail and results screens reached from the call log and messages rows. Each test reads back
 * both the shown list rows and the rows left in the providers. The helpers share a fixed sequence:
 * find the main-screen row, tap it to open a screen, switch tabs or select, then clean and wait
 * for the list to reappear. SDK_INT is changed by reflection in some tests and restored after each
 * test, together with shutting down the providers.
 */
package in.syrino.android_cleaner.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import in.syrino.android_cleaner.AppRun;
import in.syrino.android_cleaner.R;
import in.syrino.android_cleaner.core.cleaners.CallLogProvider;
import in.syrino.android_cleaner.core.cleaners.ContactsProvider;
import in.syrino.android_cleaner.core.cleaners.SmsProvider;
import in.syrino.android_cleaner.core.cleaners.TableProvider;
import in.syrino.android_cleaner.ui.items.CallLogAnalyzerRow;
import in.syrino.android_cleaner.ui.items.MessagesAnalyzerRow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTelephony;
import org.robolectric.util.ReflectionHelpers;

/**
 * The call log and SMS detail screens, opened from their rows on the main screen after Analyze,
 * and their results screens, opened from the same rows after Clean. Android's call log, SMS and
 * contacts providers are stand-ins filled with the rows below; Ann is a known contact.
 * The app lists and deletes SMS only below KitKat (from 19 on its row opens the default SMS app
 * instead), so the SMS tests run the app's code with Build.VERSION.SDK_INT set to 18.
 */
@RunWith(RobolectricTestRunner.class)
public class CallLogAndMessagesTest
{
	private static final String ANN = "+15551234567";
	private static final String BOB = "+15550000002";
	private static final String CAROL = "+15550000003";
	/**
	 * One day in milliseconds. It is a long, so daysAgo * DAY is computed in long arithmetic and
	 * cannot overflow int.
	 */
	private static final long DAY = 86400000L;
	private static final Uri SMS = Uri.parse("content://sms");

	private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
	/**
	 * Captured when the test object is built, before any test changes SDK_INT, so restore can put
	 * back the runner's level.
	 */
	private final int sdk = Build.VERSION.SDK_INT;
	private List<TableProvider> providers;

	@Before
	public void providers()
	{
		// Reports telephony as present for the app.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
		// The providers are kept in a list so restore can shut each of them down after the test.
		providers = Arrays.asList(Robolectric.setupContentProvider(CallLogProvider.class, CallLog.AUTHORITY),
				Robolectric.setupContentProvider(SmsProvider.class, "sms"),
				Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY));
		// Only ANN has a contact, so calls from ANN show "Ann" and the other numbers do not.
		ContactsProvider.add(resolver, "Ann", ANN);
	}

	@After
	public void restore()
	{
		// SDK_INT is a static field changed by reflection, so it has to be reset or the lowered
		// level would leak into later tests.
		ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
		for (final TableProvider provider : providers)
		{
			provider.shutdown();
		}
	}

	private void sms(final String address, final int type, final int daysAgo, final int locked)
	{
		final ContentValues values = new ContentValues();
		values.put("address", address);
		values.put("type", type);
		// The date is counted back from now by daysAgo days. Type 1 is a received message and type
		// 2 a sent one, matching Android's inbox and sent types. locked is 1 for a locked message.
		values.put("date", System.currentTimeMillis() - daysAgo * DAY);
		values.put("locked", locked);
		resolver.insert(SMS, values);
	}

	/** The rows still in a provider, as "number/type", in the order of their ids. */
	private List<String> left(final Uri uri, final String number)
	{
		final List<String> rows = new ArrayList<String>();
		// Sorting by _id lists the rows in insertion order. For the call log, type 1, 2 and 3 are
		// incoming, outgoing and missed.
		try (Cursor cursor = resolver.query(uri, new String[]{number, "type"}, null, null, "_id"))
		{
			while (cursor.moveToNext())
			{
				rows.add(cursor.getString(0) + "/" + cursor.getInt(1));
			}
		}
		return rows;
	}

	/** The shown rows of a detail or results list, as "name number". */
	private static List<String> shown(final Activity screen)
	{
		// Only the list's current children are read, so only rows laid out on screen are returned.
		final ListView list = (ListView) screen.findViewById(R.id.listview);
		final List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getChildCount(); i++)
		{
			final TextView number = (TextView) list.getChildAt(i).findViewById(R.id.phoneNumber);
			// The number is added only when its view is visible. For example, an SMS from an
			// unknown number shows just the number, with no "Unknown" label.
			rows.add(((TextView) list.getChildAt(i).findViewById(R.id.personName)).getText()
					+ (number.getVisibility() == View.VISIBLE ? " " + number.getText() : ""));
		}
		return rows;
	}

	/** The main screen's row of the given item class, scrolled into view. */
	private static View row(final MainActivity main, final Class<?> type)
	{
		final ListView list = (ListView) main.findViewById(R.id.analyses_list_view);
		int position = 0;
		// Walks the adapter to the first item of the given class. It does not stop at the end, so
		// a missing row type ends in an index error.
		while (!type.isInstance(list.getAdapter().getItem(position)))
		{
			position++;
		}
		list.setSelection(position);
		AppRun.settle(() -> true);
		// After setSelection scrolls the row into view, its child index is its adapter position
		// minus the first visible position.
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	/** Taps the view and starts the screen the app asked for, as Android would. */
	private static <T extends Activity> T open(final MainActivity main, final View view, final Class<T> type)
	{
		view.performClick();
		// The click only asks for an activity. AppRun.next starts the requested screen so the test
		// can use it.
		final T screen = AppRun.next(main, type);
		AppRun.settle(() -> true);
		return screen;
	}

	private static void tab(final Activity screen, final int title)
	{
		final ViewGroup strip = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.sliding_tabs)).getChildAt(0);
		for (int i = 0; i < strip.getChildCount(); i++)
		{
			// Clicks every tab whose text matches the title string, then lets the screen settle.
			if (((TextView) strip.getChildAt(i)).getText().toString().equals(screen.getString(title)))
			{
				strip.getChildAt(i).performClick();
			}
		}
		AppRun.settle(() -> true);
	}

	private static void confirmClean(final Activity screen)
	{
		AppRun.cleanAndConfirm(screen);
		// Cleaning rebuilds the screen's list, so the wait lasts until the list view exists again
		// and is shown.
		AppRun.settle(() -> screen.findViewById(R.id.listview) != null && screen.findViewById(R.id.listview).isShown());
	}

	private static void longPress(final Activity screen, final int position, final int option)
	{
		final ListView list = (ListView) screen.findViewById(R.id.listview);
		// Calls the long-click listener directly, with the position also used as the row id. The
		// resulting dialog's item option is then clicked.
		list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(position), position, position);
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(option);
		AppRun.settle(() -> true);
	}

	private static void age(final View row, final int subgroup, final int position)
	{
		((Spinner) row.findViewById(subgroup).findViewById(R.id.analysis_subgroup_spinner)).setSelection(position);
		AppRun.settle(() -> true);
	}

	private MainActivity analyzeCalls()
	{
		CallLogProvider.add(resolver, ANN, CallLog.Calls.INCOMING_TYPE, 100);
		CallLogProvider.add(resolver, BOB, CallLog.Calls.OUTGOING_TYPE, 1);
		CallLogProvider.add(resolver, CAROL, CallLog.Calls.MISSED_TYPE, 200);
		CallLogProvider.add(resolver, ANN, CallLog.Calls.OUTGOING_TYPE, 10);
		// Four calls are added: ANN incoming, BOB outgoing, CAROL missed and ANN outgoing, with
		// last arguments 100, 1, 200 and 10.
		return AppRun.analyze();
	}

	private CleanCallLogActivity callLogDetail()
	{
		final MainActivity main = analyzeCalls();
		return open(main, row(main, CallLogAnalyzerRow.class).findViewById(R.id.analysis_main_container), CleanCallLogActivity.class);
	}

	@Test
	public void callLogDetailListsTheCallsByTypeAndCleansTheCheckedOnly()
	{
		final CleanCallLogActivity detail = callLogDetail();

		// Clean stays disabled until a call is checked.
		assertFalse(detail.findViewById(R.id.clean_button).isEnabled());
		// The All tab lists calls by ascending last argument to add (1, 10, 100, 200), not by
		// insertion order.
		assertEquals(Arrays.asList("Unknown " + BOB, "Ann " + ANN, "Ann " + ANN, "Unknown " + CAROL), shown(detail));
		tab(detail, R.string.missed);
		assertEquals(Arrays.asList("Unknown " + CAROL), shown(detail));
		tab(detail, R.string.all);
		((ListView) detail.findViewById(R.id.listview)).getChildAt(1).performClick();
		confirmClean(detail);

		assertEquals(Arrays.asList(ANN + "/1", BOB + "/2", CAROL + "/3"), left(CallLog.Calls.CONTENT_URI, "number"));
		assertEquals(Arrays.asList("Unknown " + BOB, "Ann " + ANN, "Unknown " + CAROL), shown(detail));
	}

	@Test
	public void longPressSelectsAndDeselectsEveryCallOfTheSameNumber()
	{
		final CleanCallLogActivity detail = callLogDetail();
		// Option 1 on ANN's row at position 2 selects both of ANN's calls. Clicking row 0 then
		// selects BOB's call, and option 1 on ANN's row 1 deselects both of ANN's calls again.
		longPress(detail, 2, 1);
		((ListView) detail.findViewById(R.id.listview)).getChildAt(0).performClick();
		longPress(detail, 1, 1);
		confirmClean(detail);

		// Only BOB's call was deleted. The rows left are ids 1, 3 and 4: ANN incoming, CAROL
		// missed and ANN outgoing.
		assertEquals(Arrays.asList(ANN + "/1", CAROL + "/3", ANN + "/2"), left(CallLog.Calls.CONTENT_URI, "number"));
	}

	@Test
	public void mainCleanDeletesTheCallsOfTheChosenAgesAndTheResultsListThemByType()
	{
		final MainActivity main = analyzeCalls();
		row(main, CallLogAnalyzerRow.class).findViewById(R.id.analysis_checkbox).performClick();
		// With missed age choice 4 and outgoing age choice 3, the row counts three calls to
		// delete. Only CAROL's missed call survives the clean.
		age(row(main, CallLogAnalyzerRow.class), R.id.list_subgroup_missed, 4);
		age(row(main, CallLogAnalyzerRow.class), R.id.list_subgroup_outgoing, 3);
		assertEquals(main.getResources().getQuantityString(R.plurals.calls_to_delete, 3, 3),
				((TextView) row(main, CallLogAnalyzerRow.class).findViewById(R.id.analysis_result)).getText().toString());
		AppRun.clean(main);

		assertEquals(Arrays.asList(CAROL + "/3"), left(CallLog.Calls.CONTENT_URI, "number"));
		final CallLogCleaningResultsActivity results = open(main, row(main, CallLogAnalyzerRow.class),
				CallLogCleaningResultsActivity.class);
		// The results screen lists the three deleted calls, in the same order the detail screen
		// uses.
		assertEquals(Arrays.asList("Unknown " + BOB, "Ann " + ANN, "Ann " + ANN), shown(results));
		tab(results, R.string.outgoing);
		assertEquals(Arrays.asList("Unknown " + BOB, "Ann " + ANN), shown(results));
	}

	private MainActivity analyzeBelowKitKat()
	{
		// SDK_INT is lowered before the messages are added and analyzed, so the app takes its
		// older code path that lists SMS.
		ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.KITKAT - 1);
		sms(ANN, 1, 100, 0);
		sms(BOB, 2, 1, 0);
		sms(CAROL, 2, 200, 0);
		// This second received message from ANN is the only locked one.
		sms(ANN, 1, 150, 1);
		return AppRun.analyze();
	}

	@Test
	public void messagesDetailListsTheMessagesByTypeAndSelectAllLeavesLockedOnesOut()
	{
		final MainActivity main = analyzeBelowKitKat();
		final CleanMessagesActivity detail = open(main, row(main, MessagesAnalyzerRow.class)
				.findViewById(R.id.analysis_main_container), CleanMessagesActivity.class);

		// Messages are ordered by age (1, 100, 150, 200 days). Unknown senders show only their
		// number.
		assertEquals(Arrays.asList(BOB, "Ann " + ANN, "Ann " + ANN, CAROL), shown(detail));
		tab(detail, R.string.received);
		assertEquals(Arrays.asList("Ann " + ANN, "Ann " + ANN), shown(detail));
		tab(detail, R.string.all);
		// Option 0 of the long-press dialog selects every message. The clean then leaves out the
		// locked one.
		longPress(detail, 0, 0);
		confirmClean(detail);

		// A single received ANN message remains, and the detail list shows just that one.
		assertEquals(Arrays.asList(ANN + "/1"), left(SMS, "address"));
		assertEquals(Arrays.asList("Ann " + ANN), shown(detail));
	}

	@Test
	public void mainCleanDeletesTheUnlockedMessagesOfTheChosenAgesAndTheResultsListThem()
	{
		final MainActivity main = analyzeBelowKitKat();
		row(main, MessagesAnalyzerRow.class).findViewById(R.id.analysis_checkbox).performClick();
		// Choosing outgoing age 3 counts three messages: both sent ones and ANN's unlocked
		// received one. ANN's locked message stays.
		age(row(main, MessagesAnalyzerRow.class), R.id.list_subgroup_outgoing, 3);
		assertEquals(main.getResources().getQuantityString(R.plurals.messages_to_delete, 3, 3),
				((TextView) row(main, MessagesAnalyzerRow.class).findViewById(R.id.analysis_result)).getText().toString());
		AppRun.clean(main);

		assertEquals(Arrays.asList(ANN + "/1"), left(SMS, "address"));
		final MessagesCleaningResultsActivity results = open(main, row(main, MessagesAnalyzerRow.class),
				MessagesCleaningResultsActivity.class);
		assertEquals(Arrays.asList(BOB, "Ann " + ANN, CAROL), shown(results));
		tab(results, R.string.sent);
		// The sent tab of the results keeps only BOB's and CAROL's messages.
		assertEquals(Arrays.asList(BOB, CAROL), shown(results));
	}

	@Test
	public void fromKitKatTheMessagesRowOpensTheDefaultSmsAppOnlyIfThereIsOne()
	{
		// Runs at the default SDK level, so the messages row opens an app instead of a detail
		// screen.
		final MainActivity main = AppRun.analyze();
		final View messages = row(main, MessagesAnalyzerRow.class).findViewById(R.id.analysis_main_container);
		shadowOf(main).clearNextStartedActivities();
		messages.performClick();
		// No default SMS package is set yet, so the click starts nothing.
		assertNull(shadowOf(main).getNextStartedActivity());

		ShadowTelephony.ShadowSms.setDefaultSmsPackage("com.example.sms");
		final Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.example.sms");
		final ResolveInfo info = new ResolveInfo();
		info.activityInfo = new ActivityInfo();
		info.activityInfo.packageName = "com.example.sms";
		info.activityInfo.name = "com.example.sms.Main";
		// The SMS package's launcher intent is made resolvable so the app can find an activity to
		// start.
		shadowOf(main.getPackageManager()).addResolveInfoForIntent(launcher, info);
		messages.performClick();
		assertEquals("com.example.sms.Main", shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void emptyCallLogAndInboxStillShowTheirRows()
	{
		// Below KitKat with empty providers, both rows still show their subgroups, each with a
		// zero count.
		ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.KITKAT - 1);
		final MainActivity main = AppRun.analyze();
		final View calls = row(main, CallLogAnalyzerRow.class).findViewById(R.id.list_subgroup_missed);
		final View messages = row(main, MessagesAnalyzerRow.class).findViewById(R.id.list_subgroup_incoming);

		assertEquals(main.getResources().getQuantityString(R.plurals.calls_found, 0, 0),
				((TextView) calls.findViewById(R.id.analysis_subgroup_subtitle)).getText().toString());
		assertEquals(main.getResources().getQuantityString(R.plurals.messages_found, 0, 0),
				((TextView) messages.findViewById(R.id.analysis_subgroup_subtitle)).getText().toString());
	}
}
