/*
 * Checks the two customization screens, both shown by AnalysisCustomizationActivity. open starts
 * that activity with the fragment's class name as intent data and returns its grid. tap clicks a
 * category's tile, which position finds by matching each adapter item's category. Opening a fresh
 * screen after the taps shows that a choice persists, and its effect is read from the analyzer
 * registry or AnalyzerFactory's enabled list.
 */
package in.syrino.android_cleaner.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.widget.GridView;

import in.syrino.android_cleaner.AndroidCleaner;
import in.syrino.android_cleaner.AppRun;
import in.syrino.android_cleaner.R;
import in.syrino.android_cleaner.analysis.analyzers.Analyzer;
import in.syrino.android_cleaner.analysis.analyzers.AnalyzerFactory;
import in.syrino.android_cleaner.analysis.analyzers.CleanCategory;
import in.syrino.android_cleaner.ui.activity.AnalysisCustomizationActivity;
import in.syrino.android_cleaner.ui.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The customization screens: a tap keeps the choice, and the analyses run what was chosen.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomizationFragmentTest
{
	@Test
	public void aChoiceIsKeptAndChangesWhatAnalyzeRuns()
	{
		GridView grid = open(MainAnalysisCustomizationFragment.class);
		tap(grid, CleanCategory.CLIPBOARD);
		// Cache cannot be left out of the main analysis: the tap only raises a toast and the tile
		// stays checked.
		tap(grid, CleanCategory.CACHE);

		assertEquals(grid.getContext().getString(R.string.cannot_exclude_item_from_analysis), ShadowToast.getTextOfLatestToast());
		grid = open(MainAnalysisCustomizationFragment.class);
		assertFalse(grid.isItemChecked(position(grid, CleanCategory.CLIPBOARD)));
		assertTrue(grid.isItemChecked(position(grid, CleanCategory.CACHE)));
		assertTrue(grid.isItemChecked(position(grid, CleanCategory.DOWNLOADS)));
		// A full analyze afterwards registers analyzers only for the chosen categories.
		final MainActivity main = AppRun.analyze();
		final AndroidCleaner app = AndroidCleaner.getInstance(main);
		assertFalse(app.analyzerRegistry.analyzers.containsKey(CleanCategory.CLIPBOARD));
		assertTrue(app.analyzerRegistry.analyzers.containsKey(CleanCategory.CACHE));
		assertTrue(app.analyzerRegistry.analyzers.containsKey(CleanCategory.DOWNLOADS));
	}

	@Test
	public void quickCleanKeepsAtLeastOne()
	{
		GridView grid = open(QuickCleanCustomizationFragment.class);
		tap(grid, CleanCategory.CACHE);
		tap(grid, CleanCategory.BROWSER_HISTORY);
		tap(grid, CleanCategory.PROCESSES);
		// Cache, browser history and processes are taken out, which leaves clipboard as the last
		// one, so its tap is refused with a toast. The final list of exactly [CLIPBOARD] shows
		// that these four were all the checked categories.
		tap(grid, CleanCategory.CLIPBOARD);

		assertEquals(grid.getContext().getString(R.string.cannot_exclude_at_least_one_analysis), ShadowToast.getTextOfLatestToast());
		grid = open(QuickCleanCustomizationFragment.class);
		assertTrue(grid.isItemChecked(position(grid, CleanCategory.CLIPBOARD)));
		assertFalse(grid.isItemChecked(position(grid, CleanCategory.CACHE)));
		assertEquals("[" + CleanCategory.CLIPBOARD + "]", categories(AnalyzerFactory.getEnabledAnalyzers(grid.getContext())).toString());
	}

	private static GridView open(final Class<? extends CustomizationFragment> fragment)
	{
		// The data URI carries the fragment's canonical class name, which tells the activity which
		// screen to show.
		final Intent intent = new Intent().setData(Uri.parse(fragment.getCanonicalName()));
		final AnalysisCustomizationActivity screen =
				Robolectric.buildActivity(AnalysisCustomizationActivity.class, intent).setup().get();
		AppRun.settle(() -> true);
		return (GridView) screen.findViewById(R.id.analyses_grid_view);
	}

	private static void tap(final GridView grid, final CleanCategory category)
	{
		final int position = position(grid, category);
		// GridView children are only the laid-out tiles, so the child index is the position less
		// the first visible position; a tile off screen gives a null view.
		grid.performItemClick(grid.getChildAt(position - grid.getFirstVisiblePosition()), position, grid.getItemIdAtPosition(position));
		AppRun.settle(() -> true);
	}

	private static int position(final GridView grid, final CleanCategory category)
	{
		for (int position = 0; position < grid.getCount(); position++)
		{
			final Object item = grid.getItemAtPosition(position);
			if (item instanceof Analyzer && ((Analyzer) item).getCategory() == category)
			{
				return position;
			}
		}
		// Throwing rather than returning -1 makes a missing tile fail the test with the category
		// named.
		throw new AssertionError("no tile for " + category);
	}

	private static List<CleanCategory> categories(final List<Analyzer> analyzers)
	{
		final List<CleanCategory> result = new ArrayList<>();
		for (final Analyzer analyzer : analyzers)
		{
			result.add(analyzer.getCategory());
		}
		return result;
	}
}
