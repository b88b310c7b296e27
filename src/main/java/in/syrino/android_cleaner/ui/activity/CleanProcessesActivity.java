/*
 * Shows the process cleaning layout and takes the cleaning callback, which does nothing when
 * cleaning finishes.
 */
package in.syrino.android_cleaner.ui.activity;

import android.os.Bundle;

import in.syrino.android_cleaner.R;
import in.syrino.android_cleaner.ui.fragment.CleaningCallback;

public class CleanProcessesActivity extends BaseActivity implements CleaningCallback {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All content comes from this layout. The activity keeps no fields or state of its own.
        setContentView(R.layout.activity_processes);
    }

    @Override
    public final void onCleaningDone() {
        // no op
    }
}
