/*
 * Builds one CallLogFragment page for each CallLogTab in the given filters list, in list order,
 * passing each page the CallType for its tab. Page titles come from each tab's labelRes string.
 * getItemPosition answers POSITION_NONE for every page, so a data-set change notification makes
 * the pager discard its pages and rebuild them through getItem.
 */
package in.syrino.android_cleaner.ui.fragment;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import in.syrino.android_cleaner.core.AppException;
import in.syrino.android_cleaner.core.model.CallType;

import java.util.List;

public final class CallLogPagerAdapter extends FragmentPagerAdapter {

    private final Context context;
    /**
     * The list is not copied, so edits made to it show up in getCount, getItem and getPageTitle,
     * whose position lookups read it directly.
     */
    private final List<CallLogTab> filters;

    public CallLogPagerAdapter(Context context, FragmentManager fragmentManager, List<CallLogTab> filters) {
        super(fragmentManager);
        this.context = context;
        this.filters = filters;
    }

    @Override
    public final Fragment getItem(int position) {
        CallLogTab filter = filters.get(position);
        CallLogFragment fragment;
        // For example, a list of ALL then MISSED gives position 0 a CallType.ALL page and position
        // 1 a MISSED_CALL page.
        switch (filter) {
            case INCOMING:
                fragment = CallLogFragment.newInstance(CallType.RECEIVED_CALL);
                break;
            case OUTGOING:
                fragment = CallLogFragment.newInstance(CallType.OUTGOING_CALL);
                break;
            case MISSED:
                fragment = CallLogFragment.newInstance(CallType.MISSED_CALL);
                break;
            case ALL:
                fragment = CallLogFragment.newInstance(CallType.ALL);
                break;
            // Reached only by a CallLogTab constant that has no case above, so adding a filter
            // needs a case here.
            default: throw new AppException("Missing case in switch statement");
        }
        return fragment;
    }

    @Override
    public final int getItemPosition(Object object) {
        // Rebuilding every page is what keeps the pages in line with a reordered or shortened
        // filters list.
        return POSITION_NONE;
    }

    @Override
    public final int getCount() {
        return filters.size();
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        CallLogTab filter = filters.get(position);
        return context.getString(filter.labelRes);
    }
}
