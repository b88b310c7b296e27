/*
 * Sets up a ViewPager, filled by CallLogListPagerAdapter and bound to a sliding tab strip. The
 * pager is kept in a field so onCleaningDone can reach its adapter later.
 */
package in.syrino.android_cleaner.ui.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import in.syrino.android_cleaner.R;
import in.syrino.android_cleaner.ui.fragment.CallLogTab;
import in.syrino.android_cleaner.ui.fragment.CallLogListPagerAdapter;
import in.syrino.android_cleaner.ui.fragment.CleaningCallback;
import in.syrino.android_cleaner.ui.view.slidingtab.ResourceTabColorizer;
import in.syrino.android_cleaner.ui.view.slidingtab.SlidingTabLayout;

import java.util.Arrays;

/**
 * Call-log cleaning screen with one tab per CallLogTab value. Its pages report finished
 * cleaning to this activity.
 */
public class CleanCallLogActivity extends BaseActivity implements CleaningCallback {

    /**
     * Null until onCreate runs. onCleaningDone relies on it being set.
     */
    private ViewPager pager;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_log);

        pager = (ViewPager) findViewById(R.id.view_pager);

        // Every CallLogTab value is passed through Arrays.asList, so a new enum constant becomes a
        // new page here.
        final CallLogListPagerAdapter adapter = new CallLogListPagerAdapter(this, getSupportFragmentManager(),
                Arrays.asList(CallLogTab.values()));
        pager.setAdapter(adapter);

        final SlidingTabLayout slidingTabStrip = (SlidingTabLayout) findViewById(R.id.sliding_tabs);
        slidingTabStrip.setCustomTabColorizer(new ResourceTabColorizer(getResources()));
        slidingTabStrip.setViewPager(pager);
    }

    @Override
    public final void onCleaningDone() {
        // ViewPager asks the adapter again after this call. Pages that already exist are rebuilt
        // only when the adapter's getItemPosition reports them as changed.
        pager.getAdapter().notifyDataSetChanged();
    }
}
