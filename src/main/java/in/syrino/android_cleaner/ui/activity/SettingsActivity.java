/*
 * Settings screen in the drawer. Its two public methods take a View, the form of a layout's click
 * handler, and each starts one settings screen: analysis customization or custom folders.
 */
package in.syrino.android_cleaner.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import in.syrino.android_cleaner.R;
import in.syrino.android_cleaner.ui.drawer.DrawerActivity;
import in.syrino.android_cleaner.ui.drawer.Section;

public class SettingsActivity extends DrawerActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);
	}

	/**
	 * Opens the customization screen for the fragment class named by the entry's tag.
	 */
	public void openCustomization(final View entry) {
		// If the tag is not a String, the cast throws ClassCastException. The string is parsed as
		// the intent's data URI.
		startActivity(new Intent(this, AnalysisCustomizationActivity.class).setData(Uri.parse((String) entry.getTag())));
	}

	public void openCustomFolders(final View entry) {
		startActivity(new Intent(this, CustomFoldersSettingsActivity.class));
	}

	@Override
	public final Section currentSection() {
		return Section.SETTINGS;
	}

}
