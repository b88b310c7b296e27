/*
 * Drawer screen for the system information section. It sets its layout and reports SYSTEM_INFO as
 * the current section.
 */
package in.syrino.android_cleaner.ui.activity;

import android.os.Bundle;

import in.syrino.android_cleaner.R;
import in.syrino.android_cleaner.ui.drawer.DrawerActivity;
import in.syrino.android_cleaner.ui.drawer.Section;

public class SystemInfoActivity extends DrawerActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_system_info);
	}

	@Override
	public final Section currentSection() {
		return Section.SYSTEM_INFO;
	}

}
