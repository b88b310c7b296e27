/*
 * Starts the launcher screen and checks its analyse button label and clean button. It also checks
 * the storage and RAM headers, the custom list view, and the drawer with its list.
 */
package in.syrino.android_cleaner.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;

import in.syrino.android_cleaner.AppRun;
import in.syrino.android_cleaner.R;
import in.syrino.android_cleaner.ui.view.AnalysisHeaderLayout;
import in.syrino.android_cleaner.ui.view.AnimatedListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The launcher screen, started from the manifest with the app's Application.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
	@Test
	public void showsTheAnalysisScreenAndItsDrawer()
	{
		// The button labelled analyze has the id `reanalyze`.
		final MainActivity main = AppRun.start(MainActivity.class);

		assertEquals(main.getString(R.string.analyze), ((Button) main.findViewById(R.id.reanalyze)).getText().toString());
		assertTrue(main.findViewById(R.id.clean).isShown());
		assertTrue(main.findViewById(R.id.analyses_list_view) instanceof AnimatedListView);
		assertTrue(main.findViewById(R.id.analysis_header_storage) instanceof AnalysisHeaderLayout);
		assertTrue(main.findViewById(R.id.analysis_header_ram).isShown());
		assertEquals(View.VISIBLE, main.findViewById(R.id.drawer_layout).getVisibility());
		assertTrue(main.findViewById(R.id.drawer_list) != null);
	}
}
