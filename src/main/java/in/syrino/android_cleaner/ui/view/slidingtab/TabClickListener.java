/*
 * Turns a tab click into a page change: the clicked view is looked up in the strip by identity and
 * its index is passed to the attached ViewPager; a view not found in the strip is ignored.
 */
package in.syrino.android_cleaner.ui.view.slidingtab;

import android.view.View;

final class TabClickListener implements View.OnClickListener {

    final SlidingTabLayout tabLayout;

    TabClickListener(SlidingTabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    @Override
    public final void onClick(View v) {
        for (int i = 0; i < tabLayout.tabStrip.getChildCount(); i++) {
            if (v == tabLayout.tabStrip.getChildAt(i)) {
                tabLayout.viewPager.setCurrentItem(i);
                return;
            }
        }
    }

}
