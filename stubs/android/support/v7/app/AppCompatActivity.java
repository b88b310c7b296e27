package android.support.v7.app;

import android.app.ActionBar;
import android.support.v4.app.FragmentActivity;

/**
 * Stand-in for appcompat's AppCompatActivity: a FragmentActivity whose support action bar is the
 * platform ActionBar.
 */
public class AppCompatActivity extends FragmentActivity {

	/**
	 * This gives the platform ActionBar, not appcompat's own ActionBar type.
	 */
	public ActionBar getSupportActionBar() {
		return getActionBar();
	}
}
