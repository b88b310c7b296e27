/*
 * Wires a ViewPager, filled by CallLogPagerAdapter, to a sliding tab strip colored by
 * ResourceTabColorizer, all inside onCreate. No field keeps the pager or adapter after setup.
 */
package in.syrino.android_cleaner.ui.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import in.syrino.android_cleaner.R;
import in.syrino.android_cleaner.ui.fragment.CallLogTab;
import in.syrino.android_cleaner.ui.fragment.CallLogPagerAdapter;
import in.syrino.android_cleaner.ui.view.slidingtab.ResourceTabColorizer;
import in.syrino.android_cleaner.ui.view.slidingtab.SlidingTabLayout;

import java.util.Arrays;

/**
 * Results screen with one tab per CallLogTab value, in enum declaration order.
 */
public class CallLogCleaningResultsActivity extends BaseActivity {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_log);

        final ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);

        // Arrays.asList wraps the values() array, so adding a CallLogTab constant adds a tab with
        // no change here.
        final CallLogPagerAdapter adapter = new CallLogPagerAdapter(this, getSupportFragmentManager(), Arrays.asList(CallLogTab.values()));
        viewPager.setAdapter(adapter);

        final SlidingTabLayout slidingTabStrip = (SlidingTabLayout) findViewById(R.id.sliding_tabs);
        // The colorizer reads its colors from this activity's resources.
        slidingTabStrip.setCustomTabColorizer(new ResourceTabColorizer(getResources()));
        slidingTabStrip.setViewPager(viewPager);
    }
}
