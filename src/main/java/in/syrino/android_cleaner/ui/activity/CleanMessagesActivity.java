/*
 * Sets up a ViewPager, filled by CleanMessagesPagerAdapter and bound to a sliding tab strip
 * colored from resources. The pager is kept in a field so that when a page reports a finished
 * clean through CleaningCallback, onCleaningDone can tell the adapter its pages may have changed.
 */
package in.syrino.android_cleaner.ui.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import in.syrino.android_cleaner.R;
import in.syrino.android_cleaner.ui.fragment.CleaningCallback;
import in.syrino.android_cleaner.ui.fragment.CleanMessagesPagerAdapter;
import in.syrino.android_cleaner.ui.fragment.MessageTab;
import in.syrino.android_cleaner.ui.view.slidingtab.ResourceTabColorizer;
import in.syrino.android_cleaner.ui.view.slidingtab.SlidingTabLayout;

import java.util.Arrays;

/**
 * Message cleaning screen with one tab per MessageTab value, in enum declaration order.
 */
public class CleanMessagesActivity extends BaseActivity implements CleaningCallback {

    /**
     * Null until onCreate runs. onCleaningDone relies on it being set.
     */
    private ViewPager pager;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_messages);

        pager = (ViewPager) findViewById(R.id.view_pager);

        // Every MessageTab value is passed through Arrays.asList, so a new enum constant becomes a
        // new page here.
        final CleanMessagesPagerAdapter adapter = new CleanMessagesPagerAdapter(this, getSupportFragmentManager(),
                Arrays.asList(MessageTab.values()));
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
