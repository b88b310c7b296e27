/*
 * Four call log tabs, in the order ALL, INCOMING, OUTGOING, MISSED. Each constant keeps the string
 * resource id given to its constructor.
 */
package in.syrino.android_cleaner.ui.fragment;

import in.syrino.android_cleaner.R;

/**
 * Call log tabs. Each constant carries the string resource the pager adapters use as its page
 * title.
 */
public enum CallLogTab {

    ALL(R.string.all),
    INCOMING(R.string.incoming),
    OUTGOING(R.string.outgoing),
    MISSED(R.string.missed);

    /**
     * Package-private, so pager adapters in this package read it directly without a getter.
     */
    final int labelRes;

    CallLogTab(int labelRes) {
        this.labelRes = labelRes;
    }
}
