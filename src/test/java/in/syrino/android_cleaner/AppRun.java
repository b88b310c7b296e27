package in.syrino.android_cleaner;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import in.syrino.android_cleaner.results.ResultSourceImpl;
import in.syrino.android_cleaner.ui.activity.MainActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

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
	 * Taps the main screen's analysis row named by the string nameRes; returns the intent it started.
	 */
	public static Intent open(final MainActivity main, final int nameRes)
	{
		row(main, nameRes).performClick();
		return shadowOf(main).getNextStartedActivity();
	}

	/**
	 * Checks the analysis rows named by nameRes and taps Clean; returns when the cleaning has finished.
	 */
	public static void clean(final MainActivity main, final int... nameRes)
	{
		for (final int name : nameRes)
		{
			row(main, name).findViewById(R.id.analysis_checkbox).performClick();
		}
		main.findViewById(R.id.clean).performClick();
		final TextView message = (TextView) main.findViewById(R.id.analysis_clean_info_text);
		final String done = main.getString(R.string.cleaning_finished);
		settle(() -> message.getText().toString().equals(done));
	}

	private static View row(final MainActivity main, final int nameRes)
	{
		final ListView list = (ListView) main.findViewById(R.id.analyses_list_view);
		final String name = main.getString(nameRes);
		for (int i = 0; i < list.getAdapter().getCount(); i++)
		{
			final View row = list.getAdapter().getView(i, null, list);
			final TextView text = (TextView) row.findViewById(R.id.analysis_name);
			if (text != null && name.contentEquals(text.getText()))
			{
				return row;
			}
		}
		throw new AssertionError("no analysis row " + name);
	}
}
