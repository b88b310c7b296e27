package android.support.v7.a;

import android.support.v4.app.FragmentActivity;

/**
 * Stand-in for appcompat's AppCompatActivity (shrunk name f): a FragmentActivity whose delegate n
 * hands the action-bar calls to the platform ActionBar.
 */
public class f extends FragmentActivity {
	public final Delegate n = new Delegate();

	/** Stand-in for the AppCompat delegate: b() is the support action bar. */
	public final class Delegate {
		public SupportActionBar b() {
			return new SupportActionBar();
		}
	}

	/** Stand-in for the support ActionBar: a(show) sets home-as-up, b(enabled) the home button. */
	public final class SupportActionBar {
		public void a(boolean showHomeAsUp) {
			getActionBar().setDisplayHomeAsUpEnabled(showHomeAsUp);
		}

		public void b(boolean enabled) {
			getActionBar().setHomeButtonEnabled(enabled);
		}
	}
}
