/*
 * Shows the Play search history cleaning layout and takes the cleaning callback, which does
 * nothing when cleaning finishes.
 */
package in.syrino.android_cleaner.ui.activity;

import android.os.Bundle;

import in.syrino.android_cleaner.R;
import in.syrino.android_cleaner.ui.fragment.CleaningCallback;

public class CleanGooglePlaySearchHistoryActivity extends BaseActivity implements CleaningCallback {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_google_play_search_history);
    }

    /**
     * Empty: a finished clean triggers no refresh or navigation in this activity.
     */
    @Override
    public final void onCleaningDone() {
    }
}
