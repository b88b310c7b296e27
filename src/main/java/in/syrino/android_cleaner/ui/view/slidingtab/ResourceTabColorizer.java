/*
 * Supplies tab colors from the app's color resources and ignores position, so every tab shares one
 * indicator color and one divider color; the resources are read on each call rather than cached.
 */
package in.syrino.android_cleaner.ui.view.slidingtab;

import android.content.res.Resources;

import in.syrino.android_cleaner.R;

public final class ResourceTabColorizer implements TabColorizer {

    private final Resources resources;

    public ResourceTabColorizer(Resources resources) {
        this.resources = resources;
    }

    @Override
    public final int getIndicatorColor(int position) {
        return resources.getColor(R.color.sliding_tab_layout_indicator);
    }

    @Override
    public final int getDividerColor(int position) {
        return resources.getColor(R.color.sliding_tab_layout_divider);
    }

}
