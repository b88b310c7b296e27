/*
 * Drawer toggle that rebuilds the owning activity's options menu each time the drawer finishes
 * opening or closing, after the superclass has updated its indicator.
 */
package in.syrino.android_cleaner.ui.drawer;

import android.app.Activity;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

final class DrawerToggle extends ActionBarDrawerToggle {
  final DrawerActivity owner;

  DrawerToggle(DrawerActivity owner, Activity activity, DrawerLayout drawerLayout) {
    // When DrawerActivity creates this toggle, owner and activity are the same object.
    super(activity, drawerLayout);
    this.owner = owner;
  }

  @Override
  public final void onDrawerClosed(View drawerView) {
    super.onDrawerClosed(drawerView);
    owner.invalidateOptionsMenu();
  }

  @Override
  public final void onDrawerOpened(View drawerView) {
    super.onDrawerOpened(drawerView);
    owner.invalidateOptionsMenu();
  }
}
