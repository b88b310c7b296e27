/*
 * Holds color arrays that SlidingTabStrip and SlidingTabLayout fill, and treats each as circular
 * by taking the position modulo the length: with two colors, tab 3 gets index 1.
 */
package in.syrino.android_cleaner.ui.view.slidingtab;

final class SimpleTabColorizer implements TabColorizer {

    int[] indicatorColors;
    int[] dividerColors;

    SimpleTabColorizer() {}

    @Override
    public final int getIndicatorColor(int position) {
        return indicatorColors[position % indicatorColors.length];
    }

    @Override
    public final int getDividerColor(int position) {
        return dividerColors[position % dividerColors.length];
    }

}
