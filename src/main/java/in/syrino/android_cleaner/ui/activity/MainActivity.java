/*
 * Launch screen for the analysis section of the drawer. It attaches the app's error reporter
 * before setting its layout.
 */
package in.syrino.android_cleaner.ui.activity;

import android.os.Bundle;

import in.syrino.android_cleaner.AndroidCleaner;
import in.syrino.android_cleaner.R;
import in.syrino.android_cleaner.ui.drawer.DrawerActivity;
import in.syrino.android_cleaner.ui.drawer.Section;

public class MainActivity extends DrawerActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs on every creation, including recreation after a configuration change.
		AndroidCleaner.getInstance(this).errorReporter.attach(this);
		setContentView(R.layout.activity_main);
	}

	@Override
	public final Section currentSection() {
		return Section.ANALYSIS;
	}

}
