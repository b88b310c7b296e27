/*
 * Fills the search suggestion provider registered by PlayStoreSearches with three past queries.
 * The test then drives the search history screen and its results screen from the main screen. Each
 * check compares both the shown rows and the queries left in the provider, sorted, because the
 * screens' order is not checked.
 */
package in.syrino.android_cleaner.ui.activity;

import static in.syrino.android_cleaner.AppRun.names;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.widget.ListView;

import in.syrino.android_cleaner.AppRun;
import in.syrino.android_cleaner.R;
import in.syrino.android_cleaner.analysis.analyzers.PlayStoreSearches;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The Play Store search history screen and its results, with queries the test saves in a stand-in
 * of the Play Store's suggestions provider.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlayStoreSearches.class)
public class CleanGooglePlaySearchHistoryActivityTest
{
	@Before
	public void searchThePlayStore()
	{
		// Runs before each test, so every test starts with the same three saved queries.
		PlayStoreSearches.install("maps", "chess", "weather");
	}

	private static List<String> sorted(final List<String> names)
	{
		// Sorts the given list in place and returns that same list, so callers compare it without
		// caring about display order.
		Collections.sort(names);
		return names;
	}

	private static List<String> stored(final Activity screen)
	{
		final List<String> queries = new ArrayList<>();
		// Reads every saved query back through the resolver, taking the suggest_text_1 column of
		// each row.
		try (Cursor cursor = screen.getContentResolver().query(
				Uri.parse("content://" + PlayStoreSearches.AUTHORITY + "/search_suggest_query"), null, " ? ", new String[] {""}, null))
		{
			while (cursor.moveToNext())
			{
				queries.add(cursor.getString(cursor.getColumnIndex("suggest_text_1")));
			}
		}
		return sorted(queries);
	}

	@Test
	public void listsThePastQueriesAndCleansTheSelectedOne()
	{
		final MainActivity main = AppRun.analyze();
		final Activity screen = AppRun.open(main, R.string.google_play_search_history, CleanGooglePlaySearchHistoryActivity.class);
		final ListView list = (ListView) screen.findViewById(R.id.listview);
		// The list loads asynchronously, so the test waits for three rows before reading them.
		AppRun.settle(() -> list.getChildCount() == 3);
		assertEquals(Arrays.asList("chess", "maps", "weather"), sorted(names(screen, R.id.listview)));

		// The row order is not fixed, so chess's row is found by its text before it is checked.
		final int chess = names(screen, R.id.listview).indexOf("chess");
		list.getChildAt(chess).findViewById(R.id.checkbox).performClick();
		AppRun.cleanAndConfirm(screen);
		// Waits for the adapter to drop the cleaned row. Then both the screen and the provider
		// must still hold the other two queries.
		AppRun.settle(() -> list.getAdapter().getCount() == 2);
		assertEquals(Arrays.asList("maps", "weather"), sorted(names(screen, R.id.listview)));
		assertEquals(Arrays.asList("maps", "weather"), stored(screen));
	}

	@Test
	public void resultsListTheClearedQueries()
	{
		final MainActivity main = AppRun.analyze();
		AppRun.clean(main, R.string.google_play_search_history);
		// Cleaning from the main screen removes every saved query from the provider.
		assertEquals(Collections.emptyList(), stored(main));

		final Activity results = AppRun.open(main, R.string.google_play_search_history, GooglePlayCleaningResultsActivity.class);
		// The results screen lists all three queries that were cleared.
		assertEquals(Arrays.asList("chess", "maps", "weather"), sorted(names(results, R.id.listview)));
	}
}
