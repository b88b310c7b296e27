/*
 * Keeps the tab strip in step with a ViewPager. Scroll callbacks slide the indicator and scroll
 * the tab row by the fraction already swiped. A selection snaps both only when the pager is idle.
 * Every event is then forwarded to the listener set on SlidingTabLayout. scrollState records the
 * last reported scroll state so onPageSelected can tell a settled selection from one made
 * mid-swipe.
 */
package in.syrino.android_cleaner.ui.view.slidingtab;

import android.support.v4.view.ViewPager;
import android.view.View;

final class InternalPageListener implements ViewPager.OnPageChangeListener {

    private int scrollState;
    final SlidingTabLayout tabLayout;

    InternalPageListener(SlidingTabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    @Override
    public final void onPageScrolled(int pos, float positionOffset, int positionOffsetPixels) {
        final int tabStripChildCount = tabLayout.tabStrip.getChildCount();
        // Positions outside the current tab views are ignored, which also covers a strip that has
        // no tabs yet.
        if ((tabStripChildCount == 0) || (pos < 0) || (pos >= tabStripChildCount)) {
            return;
        }

        tabLayout.tabStrip.setIndicatorPosition(pos, positionOffset);

        View selectedTitle = tabLayout.tabStrip.getChildAt(pos);
        // The tab row scrolls along with the swipe: at offset 0.5 on a 120 px tab it scrolls 60 px
        // past that tab's left edge.
        int extraOffset = (selectedTitle != null) ? (int) (positionOffset * selectedTitle.getWidth()) : 0;
        tabLayout.scrollToTab(pos, extraOffset);

        if (tabLayout.pageChangeListener != null) {
            tabLayout.pageChangeListener.onPageScrolled(pos, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        scrollState = state;

        if (tabLayout.pageChangeListener != null) {
            tabLayout.pageChangeListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public final void onPageSelected(int position) {
        // During a drag or settle, onPageScrolled already moves the indicator, so only a selection
        // made while idle snaps it here.
        if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
            tabLayout.tabStrip.setIndicatorPosition(position, 0f);
            tabLayout.scrollToTab(position, 0);
        }

        if (tabLayout.pageChangeListener != null) {
            tabLayout.pageChangeListener.onPageSelected(position);
        }
    }

}
