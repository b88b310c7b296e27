/*
 * Drawer screen for the app manager section. It fills a ViewPager from AppsPagerAdapter and binds
 * a sliding tab strip to that pager, so tabs and pages move together.
 */
package in.syrino.android_cleaner.ui.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import in.syrino.android_cleaner.R;
import in.syrino.android_cleaner.ui.drawer.DrawerActivity;
import in.syrino.android_cleaner.ui.drawer.Section;
import in.syrino.android_cleaner.ui.fragment.AppsPagerAdapter;
import in.syrino.android_cleaner.ui.view.slidingtab.ResourceTabColorizer;
import in.syrino.android_cleaner.ui.view.slidingtab.SlidingTabLayout;

public class AppManagerActivity extends DrawerActivity {
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_manager);

        // The adapter uses the support fragment manager, so its pages are fragments owned by this
        // activity.
        final AppsPagerAdapter adapter = new AppsPagerAdapter(this, getSupportFragmentManager());
        final ViewPager viewPager = (ViewPager) findViewById(R.id.uninstall_view_pager);
        viewPager.setAdapter(adapter);

        final SlidingTabLayout slidingTabStrip = (SlidingTabLayout) findViewById(R.id.sliding_tabs);
        // The tab colors come from app resources through ResourceTabColorizer, set before the
        // strip is bound to the pager.
        slidingTabStrip.setCustomTabColorizer(new ResourceTabColorizer(getResources()));
        slidingTabStrip.setViewPager(viewPager);
    }

    @Override
    public final Section currentSection() {
        // Tells the drawer base which section this screen belongs to.
        return Section.APP_MANAGER;
    }

}
