/*
 * Common base for the app's screens. Each start and stop is reported to the analytics object of
 * the AndroidCleaner instance, and the action bar's home item closes the screen.
 */
package in.syrino.android_cleaner.ui.activity;

import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import in.syrino.android_cleaner.AndroidCleaner;

public abstract class BaseActivity extends AppCompatActivity {

	@Override
	protected void onStart() {
		super.onStart();
		AndroidCleaner.getInstance(this).analytics.activityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		AndroidCleaner.getInstance(this).analytics.activityStop();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result;
		// Home ends this activity instead of opening a parent screen; other items go to the
		// framework.
		if (item.getItemId() == android.R.id.home) {
			finish();
			result = true;
		} else {
			result = super.onOptionsItemSelected(item);
		}
		return result;
	}

}
