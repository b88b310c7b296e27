package android.support.v4.app;

import android.app.ActionBar;
import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

/**
 * Stand-in for the support library's ActionBarDrawerToggle (shrunk name a_2): while the drawer
 * indicator is on (c), the action bar's home button shows the drawer image f and a description
 * for opening (h) or closing (i) the drawer.
 */
public class a_2 implements DrawerLayout.DrawerListener {
	public final Activity a;
	public final DrawerLayout b;
	public boolean c = true;
	public Drawable d;
	public Drawable e;
	public Drawable f;
	public int g = android.R.drawable.ic_menu_sort_by_size;
	public int h;
	public int i;

	public a_2(Activity activity, DrawerLayout drawerLayout) {
		a = activity;
		b = drawerLayout;
		d = b();
		e = activity.getResources().getDrawable(g);
		f = e;
	}

	/** Shows the indicator for the drawer's current state. */
	public void a() {
		if (c) a(f, b.a() ? i : h);
	}

	/** The theme's home-as-up indicator. */
	public Drawable b() {
		final TypedArray attrs = a.obtainStyledAttributes(new int[] {android.R.attr.homeAsUpIndicator});
		final Drawable indicator = attrs.getDrawable(0);
		attrs.recycle();
		return indicator;
	}

	public void a(Drawable indicator, int description) {
		final ActionBar bar = a.getActionBar();
		if (bar != null) {
			bar.setHomeAsUpIndicator(indicator);
			bar.setHomeActionContentDescription(description);
		}
	}

	@Override
	public void a(View drawerView) {
		a();
	}

	@Override
	public void b(View drawerView) {
		a();
	}
}
