/*
 * Message tabs, each holding the string resource id of its title.
 */
package in.syrino.android_cleaner.ui.fragment;

import in.syrino.android_cleaner.R;

public enum MessageTab {

    ALL(R.string.all), SENT(R.string.sent), RECEIVED(R.string.received);

    final int titleRes;

    MessageTab(int titleRes) {
        this.titleRes = titleRes;
    }

}
