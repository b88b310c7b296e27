/*
 * Sets up a ViewPager whose adapter receives every MessageTab value. It then binds a
 * SlidingTabLayout to that pager so the tab headers follow the pages. Tab colours come from a
 * ResourceTabColorizer built on the activity's resources.
 */
package in.syrino.android_cleaner.ui.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import in.syrino.android_cleaner.R;
import in.syrino.android_cleaner.ui.fragment.MessagesResultsPagerAdapter;
import in.syrino.android_cleaner.ui.fragment.MessageTab;
import in.syrino.android_cleaner.ui.view.slidingtab.ResourceTabColorizer;
import in.syrino.android_cleaner.ui.view.slidingtab.SlidingTabLayout;

import java.util.Arrays;

/**
 * Shows cleaned messages as tabs, one page per MessageTab.
 */
public class MessagesCleaningResultsActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_messages);
		// The layout must be set first, so that findViewById can find both the pager and the tab
		// strip.
		final ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
		// Pages follow the declaration order of MessageTab.values(), so reordering that enum
		// reorders the tabs.
		viewPager.setAdapter(new MessagesResultsPagerAdapter(this, getSupportFragmentManager(), Arrays.asList(MessageTab.values())));

		final SlidingTabLayout slidingTabLayout = (SlidingTabLayout) findViewById(R.id.sliding_tabs);
		slidingTabLayout.setCustomTabColorizer(new ResourceTabColorizer(getResources()));
		slidingTabLayout.setViewPager(viewPager);
	}

}
