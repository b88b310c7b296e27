/*
 * Cache cleaning results screen. Everything it shows comes from the layout it inflates.
 */
package in.syrino.android_cleaner.ui.activity;

import android.os.Bundle;

import in.syrino.android_cleaner.R;

public class CacheCleaningResultsActivity extends BaseActivity {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cache_cleaning_results);
    }

}
