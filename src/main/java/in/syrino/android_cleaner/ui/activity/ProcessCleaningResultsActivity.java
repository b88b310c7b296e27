/*
 * Process cleaning results screen that only sets its layout. The results shown come from
 * activity_process_cleaning_results.
 */
package in.syrino.android_cleaner.ui.activity;

import android.os.Bundle;

import in.syrino.android_cleaner.R;

public class ProcessCleaningResultsActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_process_cleaning_results);
	}

}
