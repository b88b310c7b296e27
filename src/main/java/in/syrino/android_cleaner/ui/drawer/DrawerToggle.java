package in.syrino.android_cleaner.ui.drawer;

import android.app.Activity;
import android.support.v4.app.a_2;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

final class DrawerToggle extends a_2 {
  final DrawerActivity owner;

  DrawerToggle(DrawerActivity owner, Activity activity, DrawerLayout drawerLayout) {
    super(activity, drawerLayout);
    this.owner = owner;
  }

  /**
   * Both overrides keep the base behaviour and then rebuild the owner's options menu.
   */
  @Override
  public final void b(View drawerView) {
    super.b(drawerView);
    owner.invalidateOptionsMenu();
  }

  @Override
  public final void a(View drawerView) {
    super.a(drawerView);
    owner.invalidateOptionsMenu();
  }
}
