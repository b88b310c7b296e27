/*
 * Builds one CallLogListFragment page for each CallLogTab in the given filters list, in list
 * order. Each tab is mapped to the CallType its fragment shows, and the page title comes from the
 * tab's labelRes string. getItemPosition returns POSITION_NONE for every page, so after a data-set
 * change notification the pager drops its pages and asks getItem again. That lets the filters list
 * change between notifications.
 */
package in.syrino.android_cleaner.ui.fragment;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import in.syrino.android_cleaner.core.AppException;
import in.syrino.android_cleaner.core.model.CallType;

import java.util.List;

public final class CallLogListPagerAdapter extends FragmentPagerAdapter {

    private final Context context;
    /**
     * The list is kept by reference, not copied, so getCount and each position lookup read its
     * contents at call time.
     */
    private final List<CallLogTab> filters;

    public CallLogListPagerAdapter(Context context, FragmentManager fragmentManager, List<CallLogTab> filters) {
        super(fragmentManager);
        this.context = context;
        this.filters = filters;
    }

    @Override
    public final Fragment getItem(int position) {
        // position stays below getCount, which is filters.size().
        CallLogTab filter = filters.get(position);
        CallLogListFragment fragment;
        // Tab and CallType names differ: INCOMING maps to RECEIVED_CALL, OUTGOING to
        // OUTGOING_CALL, MISSED to MISSED_CALL.
        switch (filter) {
            case INCOMING:
                fragment = CallLogListFragment.newInstance(CallType.RECEIVED_CALL);
                break;
            case OUTGOING:
                fragment = CallLogListFragment.newInstance(CallType.OUTGOING_CALL);
                break;
            case MISSED:
                fragment = CallLogListFragment.newInstance(CallType.MISSED_CALL);
                break;
            case ALL:
                fragment = CallLogListFragment.newInstance(CallType.ALL);
                break;
            // Reached only by a CallLogTab constant that has no case above.
            default: throw new AppException("Missing case in switch statement");
        }
        return fragment;
    }

    @Override
    public final int getItemPosition(Object object) {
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
