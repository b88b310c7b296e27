/*
 * Supplies the pager with exactly two fixed pages: position 0 builds a UserAppsFragment and
 * position 1 a SystemAppsFragment, each titled by resolving the matching titleIds entry through
 * the stored Context.
 */
package in.syrino.android_cleaner.ui.fragment;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import in.syrino.android_cleaner.R;

public final class AppsPagerAdapter extends FragmentPagerAdapter {

    /**
     * Page titles indexed by position: index 0 goes with UserAppsFragment and index 1 with
     * SystemAppsFragment.
     */
    private static final int[] titleIds = {R.string.installed_applications, R.string.system_applications};

    private final Context context;

    public AppsPagerAdapter (Context context, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.context = context;
    }

    @Override
    public final Fragment getItem(int i) {
        AppListFragment fragment = null;
        switch (i) {
            case 0: fragment = new UserAppsFragment(); break;
            case 1: fragment = new SystemAppsFragment(); break;
        }
        return fragment;
    }

    @Override
    public final int getCount() {
        // This count must match both the titleIds length and the cases in getItem; raising it
        // alone would make position 2 throw in getPageTitle.
        return 2;
    }

    @Override
    public final CharSequence getPageTitle(int i) {
        // For example, i = 1 resolves R.string.system_applications, and any i above 1 throws
        // ArrayIndexOutOfBoundsException.
        return context.getString(titleIds[i]);
    }
}
