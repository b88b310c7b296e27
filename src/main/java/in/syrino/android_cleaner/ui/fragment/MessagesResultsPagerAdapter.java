/*
 * Supplies the pages of a view pager for message results, one page per MessageTab in the given
 * list. getItem turns each tab into a new MessageListFragment for the matching MessageType, and
 * getPageTitle reads the tab's string resource through the stored context. Because getItemPosition
 * always returns POSITION_NONE, notifyDataSetChanged makes the pager drop its existing pages and
 * ask getItem again.
 */
package in.syrino.android_cleaner.ui.fragment;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

import in.syrino.android_cleaner.core.AppException;
import in.syrino.android_cleaner.core.model.MessageType;

/**
 * Creates one MessageListFragment per MessageTab in types, in list order. Each page title comes
 * from its tab's titleRes.
 */
public final class MessagesResultsPagerAdapter extends FragmentPagerAdapter {

    private final Context context;
    /**
     * The caller's list is stored as given, and positions index it directly, so the list must not
     * be shorter than the page count the pager last saw.
     */
    private final List<MessageTab> types;

    public MessagesResultsPagerAdapter(Context context, FragmentManager fm, List<MessageTab> types) {
        super(fm);
        this.context = context;
        this.types = types;
    }

    @Override
    public final Fragment getItem(int position) {
        final Fragment f;
        // Maps a tab to its MessageType. A new MessageTab constant needs a case here, or this
        // throws AppException.
        switch (types.get(position)) {
            case SENT:
                f = MessageListFragment.newInstance(MessageType.SENT_MESSAGE);
                break;
            case RECEIVED:
                f = MessageListFragment.newInstance(MessageType.RECEIVED_MESSAGE);
                break;
            case ALL:
                f = MessageListFragment.newInstance(MessageType.ALL);
                break;
            default:
                throw new AppException("Missing case in switch statement");
        }
        return f;
    }

    @Override
    public final int getItemPosition(Object object) {
        // POSITION_NONE marks every current page as gone, so a data change rebuilds all pages
        // rather than keeping stale fragments.
        return POSITION_NONE;
    }

    @Override
    public final int getCount() {
        // The page count follows types, and page positions index types directly.
        return types.size();
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        // titleRes is a string resource id, resolved against the context given to the constructor.
        return context.getString(types.get(position).titleRes);
    }

}
