/*
 * Hosts one customization screen, picked by matching the launching intent's data string against
 * the canonical class name of one of two fragment classes. onCreate builds that fragment, puts it
 * in place of the whole content view and takes the screen title from it. The up button in the
 * action bar closes the screen.
 */
package in.syrino.android_cleaner.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.MenuItem;

import in.syrino.android_cleaner.R;
import in.syrino.android_cleaner.core.AppException;
import in.syrino.android_cleaner.ui.fragment.CustomizationFragment;
import in.syrino.android_cleaner.ui.fragment.MainAnalysisCustomizationFragment;
import in.syrino.android_cleaner.ui.fragment.QuickCleanCustomizationFragment;

public class AnalysisCustomizationActivity extends BaseActivity {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customization);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The data string must equal a fragment's canonical class name exactly. A null or any
        // other value falls through to the exception, so the screen cannot open without a valid
        // class name.
        final String analysisClass = getIntent().getDataString();
        final CustomizationFragment fragment;
        if (MainAnalysisCustomizationFragment.class.getCanonicalName().equals(analysisClass)) {
            fragment = new MainAnalysisCustomizationFragment();
        } else if (QuickCleanCustomizationFragment.class.getCanonicalName().equals(analysisClass)) {
            fragment = new QuickCleanCustomizationFragment();
        } else {
            throw new AppException("No such fragment: " + analysisClass);
        }

        final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Replacing android.R.id.content puts the fragment over the whole content area, including
        // the layout set above.
        ft.replace(android.R.id.content, fragment);
        ft.commit();

        setTitle(fragment.getTitleResId());

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final boolean handled;
        // The up arrow just finishes this activity and returns to whatever screen is below it.
        if (item.getItemId() == android.R.id.home) {
            finish();
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }
}
