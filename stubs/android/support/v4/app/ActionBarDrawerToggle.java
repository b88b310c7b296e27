package android.support.v4.app;

import android.app.ActionBar;
import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;

/**
 * Stand-in for the support library's ActionBarDrawerToggle: while the drawer indicator is on, the
 * action bar's home button shows the drawer image and opens or closes the start drawer.
 */
public class ActionBarDrawerToggle implements DrawerLayout.DrawerListener {
	private final Activity activity;
	private final DrawerLayout drawerLayout;
	private boolean drawerIndicatorEnabled = true;
	private final Drawable slider;
	private int openDrawerContentDescRes;
	private int closeDrawerContentDescRes;

	/**
	 * Unlike the support library, takes no drawer image or description resources: the image is a
	 * platform icon and both descriptions stay 0.
	 */
	public ActionBarDrawerToggle(Activity activity, DrawerLayout drawerLayout) {
		this.activity = activity;
		this.drawerLayout = drawerLayout;
		slider = activity.getResources().getDrawable(android.R.drawable.ic_menu_sort_by_size);
	}

	/** Shows the indicator for the drawer's current state. */
	public void syncState() {
		if (drawerIndicatorEnabled) {
			setActionBarUpIndicator(slider, drawerLayout.isDrawerOpen(Gravity.START)
					? closeDrawerContentDescRes : openDrawerContentDescRes);
		}
	}

	public boolean isDrawerIndicatorEnabled() {
		return drawerIndicatorEnabled;
	}

	/** Turns the drawer indicator on; it is on from the start. */
	public void setDrawerIndicatorEnabled(boolean enable) {
		if (enable && !drawerIndicatorEnabled) {
			drawerIndicatorEnabled = true;
			syncState();
		}
	}

	/** Shows the drawer indicator again after a configuration change. */
	public void onConfigurationChanged(Configuration newConfig) {
		syncState();
	}

	/** The home button opens or closes the start drawer while the indicator is on. */
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item != null && item.getItemId() == android.R.id.home && drawerIndicatorEnabled) {
			if (drawerLayout.isDrawerOpen(Gravity.START)) drawerLayout.closeDrawer(Gravity.START);
			else drawerLayout.openDrawer(Gravity.START);
			return true;
		}
		return false;
	}

	private void setActionBarUpIndicator(Drawable indicator, int description) {
		final ActionBar bar = activity.getActionBar();
		if (bar != null) {
			bar.setHomeAsUpIndicator(indicator);
			bar.setHomeActionContentDescription(description);
		}
	}

	@Override
	public void onDrawerOpened(View drawerView) {
		syncState();
	}

	@Override
	public void onDrawerClosed(View drawerView) {
		syncState();
	}
}
