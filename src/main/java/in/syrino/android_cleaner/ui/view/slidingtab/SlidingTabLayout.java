package in.syrino.android_cleaner.ui.view.slidingtab;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

/**
 * Horizontally scrolling row of tabs, one per page of the attached ViewPager, that keeps the
 * current page's tab scrolled into view.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    /**
     * Gap in pixels left before the selected tab when scrolling to it, so part of the preceding
     * tab stays visible.
     */
    private final int tabScrollOffset;

    /**
     * Zero means no custom tab layout, so a default bold TextView is built for each tab.
     */
    private int tabViewLayoutId;
    private int tabViewTextViewId;

    final SlidingTabStrip tabStrip;

    ViewPager viewPager;
    ViewPager.OnPageChangeListener pageChangeListener;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Disable the Scroll Bar
        setHorizontalScrollBarEnabled(false);
        // Make sure that the Tab Strips fills this View
        setFillViewport(true);

        // 24 dp converted to whole pixels; at density 2.0 this gives 48 px.
        tabScrollOffset = (int) (24 * getResources().getDisplayMetrics().density);

        tabStrip = new SlidingTabStrip(context);
        // The strip is the only direct child, as HorizontalScrollView allows only one.
        addView(tabStrip, LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);

    }

    /**
     * Set the custom {@link TabColorizer} to be used.
     *
     * If you only require simple custmisation then you can use
     * {@link #setSelectedIndicatorColors(int...)} and
     * {@link #setDividerColors(int...)} to achieve similar effects.
     */
    public void setCustomTabColorizer(TabColorizer tabColorizer) {
        // A custom colorizer overrides the default colors until one of the color setters clears
        // it.
        tabStrip.customColorizer = tabColorizer;
        tabStrip.invalidate();
    }

    /**
     * Sets the colors to be used for indicating the selected tab. These colors are treated as a
     * circular array. Providing one color as an array will result in it being used for all colors.
     *
     * @param colors, containing one or more colors
     */
    public void setSelectedIndicatorColors(int... colors) {
        // Clearing the custom colorizer makes the strip fall back to the default one, so these
        // colors take effect.
        tabStrip.customColorizer = null;
        tabStrip.defaultTabColorizer.indicatorColors = colors;
        tabStrip.invalidate();
    }

    /**
     * Sets the colors to be used for tab dividers. These colors are treated as a circular array.
     * Providing one color as an array will result in it being used for all tabs. Providing no
     * colors in the array will mean that no dividers will be drawn.
     *
     * @param colors, empty for no dividers
     */
    public void setDividerColors(int... colors) {
        tabStrip.customColorizer = null;
        tabStrip.defaultTabColorizer.dividerColors = colors;
        tabStrip.invalidate();
    }

    /**
     * Set the {@link ViewPager.OnPageChangeListener} that also receives the page events of the
     * attached {@link ViewPager}.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        // Only one listener is kept, and a later call replaces it. Events reach it after the strip
        // has been updated.
        pageChangeListener = listener;
    }

    /**
     * Set the {@link ViewPager} to attach to this layout.
     */
    public void setViewPager(ViewPager viewPager) {
        // Remove any existing tabs
        tabStrip.removeAllViews();

        this.viewPager = viewPager;
        if (viewPager != null) {
            // Set up the ViewPager with the sliding tab strip.
            viewPager.setOnPageChangeListener(new InternalPageListener(this));

            // Get the page titles and add tabs
            PagerAdapter adapter = this.viewPager.getAdapter();
            // One listener serves every tab and finds the clicked tab by its position in the
            // strip.
            TabClickListener tabClickListener = new TabClickListener(this);
            // Tabs are added in adapter order, so a tab's index in the strip equals its page
            // index.
            for (int i = 0; i < adapter.getCount(); i++) {
                View tabView = null;
                TextView tabTitleView = null;

                if (tabViewLayoutId != 0) {
                    // If there is a custom tab view layout id set, try and inflate it
                    tabView = LayoutInflater.from(getContext()).inflate(tabViewLayoutId, tabStrip, false);
                    tabTitleView = (TextView) tabView.findViewById(tabViewTextViewId);
                }

                // Default tab used when no custom layout id is set.
                if (tabView == null) {
                    Context context = getContext();
                    TextView textView = new TextView(context);
                    tabView = textView;
                    textView.setGravity(Gravity.CENTER);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    textView.setTypeface(Typeface.DEFAULT_BOLD);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                        // If we're running on Honeycomb or newer, then we can use the Theme's
                        // selectableItemBackground to ensure that the View has a pressed state
                        TypedValue typedValue = new TypedValue();
                        getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true);
                        textView.setBackgroundResource(typedValue.resourceId);
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                        // If we're running on ICS or newer, enable all-caps
                        textView.setAllCaps(true);
                    }
                    // 16 dp of padding on every side; at density 2.0 this is 32 px.
                    int padding = (int) (16 * getResources().getDisplayMetrics().density);
                    textView.setPadding(padding, padding, padding, padding);
                }

                // If no title view was found in a custom layout, a TextView root serves as the
                // title.
                if (tabTitleView == null && TextView.class.isInstance(tabView)) {
                    tabTitleView = (TextView) tabView;
                }

                tabTitleView.setText(adapter.getPageTitle(i));
                tabView.setOnClickListener(tabClickListener);

                tabStrip.addView(tabView);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (viewPager != null) {
            // Brings the current page's tab into view once the layout is attached.
            scrollToTab(viewPager.getCurrentItem(), 0);
        }
    }

    /**
     * Scrolls so the tab at tabIndex, moved by positionOffset pixels, sits tabScrollOffset from
     * the left edge. An out-of-range index is ignored.
     */
    final void scrollToTab(int tabIndex, int positionOffset) {
        final int tabStripChildCount = tabStrip.getChildCount();
        if (tabStripChildCount == 0 || tabIndex < 0 || tabIndex >= tabStripChildCount) {
            return;
        }

        View selectedChild = tabStrip.getChildAt(tabIndex);
        if (selectedChild != null) {
            int targetScrollX = selectedChild.getLeft() + positionOffset;

            // Only the first tab at rest scrolls fully to 0. For example, a tab at left 300 with a
            // 48 px offset scrolls to 252.
            if (tabIndex > 0 || positionOffset > 0) {
                // If we're not at the first child or are mid-scroll, make sure we obey the offset
                targetScrollX -= tabScrollOffset;
            }

            scrollTo(targetScrollX, 0);
        }
    }

}
