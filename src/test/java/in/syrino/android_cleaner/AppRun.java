package in.syrino.android_cleaner;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import in.syrino.android_cleaner.results.ResultSourceImpl;
import in.syrino.android_cleaner.ui.activity.MainActivity;
import in.syrino.android_cleaner.ui.drawer.Section;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Runs the app in tests as its user would: starts screens from the manifest and lets the main
 * looper and the background tasks run until the screen shows what is waited for.
 */
public final class AppRun
{
	private AppRun()
	{
	}

	/**
	 * Gives the test a new process: the device monitor a previous test left running is not carried
	 * over.
	 */
	public static void newProcess()
	{
		ResultSourceImpl.instance = null;
		RuntimeEnvironment.getApplication().onCreate();
	}

	public static <T extends Activity> T start(final Class<T> type)
	{
		final T activity = Robolectric.buildActivity(type).setup().get();
		settle(() -> true);
		return activity;
	}

	/**
	 * Runs the main looper, its clock moving on, until done says so; fails after 20 seconds.
	 */
	public static void settle(final BooleanSupplier done)
	{
		final long end = System.currentTimeMillis() + 20000;
		while (true)
		{
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			if (done.getAsBoolean())
			{
				return;
			}
			if (System.currentTimeMillis() > end)
			{
				throw new AssertionError("the screen did not settle");
			}
			try
			{
				Thread.sleep(10);
			}
			catch (final InterruptedException e)
			{
				throw new AssertionError(e);
			}
		}
	}

	/**
	 * Starts the main screen and taps Analyze; returns when the analysis has finished.
	 */
	public static MainActivity analyze()
	{
		final MainActivity main = start(MainActivity.class);
		final Button analyze = (Button) main.findViewById(R.id.reanalyze);
		analyze.performClick();
		final String idle = main.getString(R.string.analyze);
		final String done = main.getString(R.string.analysis_completed, "\u0000").split("\u0000")[0];
		final TextView message = (TextView) main.findViewById(R.id.analysis_clean_info_text);
		settle(() -> analyze.getText().toString().equals(idle) && message.getText().toString().startsWith(done));
		return main;
	}

	/**
	 * Taps the main screen's analysis row named by the string nameRes; returns the screen it started.
	 */
	public static <T extends Activity> T open(final MainActivity main, final int nameRes, final Class<T> type)
	{
		row(main, main.getString(nameRes)).performClick();
		return next(main, type);
	}

	/**
	 * Opens the main screen's drawer row of section; returns the screen it started.
	 */
	public static <T extends Activity> T open(final MainActivity main, final Section section, final Class<T> type)
	{
		final ListView drawer = (ListView) main.findViewById(R.id.drawer_list);
		drawer.performItemClick(drawer.getChildAt(section.ordinal()), section.ordinal(), 0);
		settle(() -> shadowOf(main).peekNextStartedActivity() != null);
		return next(main, type);
	}

	/**
	 * Starts the screen from asked for last, as Android would.
	 */
	public static <T extends Activity> T next(final Activity from, final Class<T> type)
	{
		return Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().get();
	}

	/**
	 * Taps a detail screen's Clean and confirms it.
	 */
	public static void cleanAndConfirm(final Activity screen)
	{
		screen.findViewById(R.id.clean_button).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	/**
	 * The first text of each row of the list listId.
	 */
	public static List<String> names(final Activity screen, final int listId)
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

	/**
	 * The text of the view textId in each row the list shows.
	 */
	public static List<String> texts(final ListView list, final int textId)
	{
		final List<String> texts = new ArrayList<>();
		for (int i = 0; i < list.getChildCount(); i++)
		{
			texts.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
		}
		return texts;
	}

	/**
	 * Swipes the row to the left, past the lock distance.
	 */
	public static void swipe(final View row)
	{
		final int[] at = new int[2];
		row.getLocationOnScreen(at);
		final float x = at[0] + row.getWidth() * 0.8f;
		final float y = at[1] + row.getHeight() / 2f;
		final float end = x - 100 - row.getResources().getDimension(R.dimen.max_swipe_distance);
		final long time = SystemClock.uptimeMillis();
		final float[][] moves = {{MotionEvent.ACTION_DOWN, x}, {MotionEvent.ACTION_MOVE, x - 40},
				{MotionEvent.ACTION_MOVE, end}, {MotionEvent.ACTION_UP, end}};
		for (int i = 0; i < moves.length; i++)
		{
			row.getRootView().dispatchTouchEvent(MotionEvent.obtain(time, time + 10 * i, (int) moves[i][0], moves[i][1], y, 0));
		}
		settle(() -> true);
	}

	/**
	 * Writes a file of size bytes, making its folders.
	 */
	public static File write(final File file, final int size) throws IOException
	{
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file))
		{
			out.write(new byte[size]);
		}
		return file;
	}

	/**
	 * A package as the package manager gives it: its name, label and ApplicationInfo flags.
	 */
	public static PackageInfo packageInfo(final String name, final String label, final int flags)
	{
		final PackageInfo info = new PackageInfo();
		info.packageName = name;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = name;
		info.applicationInfo.nonLocalizedLabel = label;
		info.applicationInfo.flags = flags;
		return info;
	}

	/**
	 * Checks the analysis rows named by nameRes and taps Clean; returns when the cleaning has finished.
	 */
	public static void clean(final MainActivity main, final int... nameRes)
	{
		for (final int name : nameRes)
		{
			row(main, main.getString(name)).findViewById(R.id.analysis_checkbox).performClick();
		}
		main.findViewById(R.id.clean).performClick();
		final TextView message = (TextView) main.findViewById(R.id.analysis_clean_info_text);
		final String done = main.getString(R.string.cleaning_finished);
		settle(() -> message.getText().toString().equals(done));
	}

	/**
	 * The main screen's analysis row named name: the one the list shows, or else one the adapter makes.
	 */
	public static View row(final MainActivity main, final String name)
	{
		final ListView list = (ListView) main.findViewById(R.id.analyses_list_view);
		for (int i = 0; i < list.getAdapter().getCount(); i++)
		{
			final View shown = list.getChildAt(i - list.getFirstVisiblePosition());
			final View row = shown != null ? shown : list.getAdapter().getView(i, null, list);
			final TextView text = (TextView) row.findViewById(R.id.analysis_name);
			if (text != null && name.contentEquals(text.getText()))
			{
				return row;
			}
		}
		throw new AssertionError("no analysis row " + name);
	}
}
