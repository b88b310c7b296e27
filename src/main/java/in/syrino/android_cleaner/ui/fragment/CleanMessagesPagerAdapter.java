/*
 * Adapts an ordered list of MessageTab values to a fragment pager. The page at position i maps tab
 * i to a MessagesFragment for the matching MessageType, and the page title comes from that tab's
 * string resource.
 */
package in.syrino.android_cleaner.ui.fragment;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import in.syrino.android_cleaner.core.AppException;
import in.syrino.android_cleaner.core.model.MessageType;

import java.util.List;

/**
 * Creates one MessagesFragment per tab, in the order of the given list.
 */
public final class CleanMessagesPagerAdapter extends FragmentPagerAdapter {
    private final Context context;
    private final List<MessageTab> tabs;

    /**
     * The list is stored as given, so its size and order decide the page count and the tab at each
     * position.
     */
    public CleanMessagesPagerAdapter(Context context, FragmentManager fragmentManager, List<MessageTab> list) {
        super(fragmentManager);
        this.context = context;
        this.tabs = list;
    }

    @Override
    public final Fragment getItem(int i) {
        MessagesFragment newInstance;
        // Maps each tab to its MessageType. A tab without a case throws AppException.
        switch (this.tabs.get(i)) {
            case ALL:
                newInstance = MessagesFragment.newInstance(MessageType.ALL);
                break;
            case RECEIVED:
                newInstance = MessagesFragment.newInstance(MessageType.RECEIVED_MESSAGE);
                break;
            case SENT:
                newInstance = MessagesFragment.newInstance(MessageType.SENT_MESSAGE);
                break;
            default:
                throw new AppException("Missing case in switch statement");
        }
        return newInstance;
    }

    /**
     * POSITION_NONE makes the pager treat every page as changed whenever notifyDataSetChanged is
     * called, so pages are not kept at their old positions.
     */
    @Override
    public final int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public final int getCount() {
        // An empty tab list gives zero pages, so getItem is never reached.
        return this.tabs.size();
    }

    @Override
    public final CharSequence getPageTitle(int i) {
        // The title comes from the tab's titleRes string resource.
        return this.context.getString(this.tabs.get(i).titleRes);
    }
}
