package in.syrino.android_cleaner.ui.activity;

import android.os.Bundle;

import in.syrino.android_cleaner.R;
import in.syrino.android_cleaner.ui.drawer.DrawerActivity;
import in.syrino.android_cleaner.ui.drawer.Section;

/**
 * Settings screen. Tells DrawerActivity that it is the SETTINGS section.
 */
public class SettingsActivity extends DrawerActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);
	}

	@Override
	public final Section currentSection() {
		return Section.SETTINGS;
	}

}
