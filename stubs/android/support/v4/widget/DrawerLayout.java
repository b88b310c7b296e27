package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for the support library's DrawerLayout: a FrameLayout whose children with a left or
 * right (start or end) layout_gravity are drawers, hidden until opened.
 */
public class DrawerLayout extends FrameLayout {
	private DrawerListener listener;

	public DrawerLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private int side(int gravity) {
		return Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
	}

	@Override
	public void onViewAdded(View child) {
		final int side = side(((LayoutParams) child.getLayoutParams()).gravity);
		if (side == Gravity.LEFT || side == Gravity.RIGHT) child.setVisibility(GONE);
	}

	/** The drawer on the side of gravity, or null. */
	private View findDrawerWithGravity(int gravity) {
		for (int k = 0; k < getChildCount(); k++) {
			final View child = getChildAt(k);
			if (side(((LayoutParams) child.getLayoutParams()).gravity) == side(gravity)) return child;
		}
		return null;
	}

	public boolean isDrawerOpen(int gravity) {
		final View drawer = findDrawerWithGravity(gravity);
		return drawer != null && drawer.getVisibility() == VISIBLE;
	}

	/**
	 * The support library slides the drawer in, tells the listener only once it has settled, and
	 * rejects a view that is not a drawer; this stub shows any view at once and tells the listener
	 * straight away.
	 */
	public void openDrawer(View drawer) {
		drawer.setVisibility(VISIBLE);
		if (listener != null) listener.onDrawerOpened(drawer);
	}

	public void openDrawer(int gravity) {
		openDrawer(drawerWithGravity(gravity));
	}

	public void closeDrawer(View drawer) {
		drawer.setVisibility(GONE);
		if (listener != null) listener.onDrawerClosed(drawer);
	}

	public void closeDrawer(int gravity) {
		closeDrawer(drawerWithGravity(gravity));
	}

	private View drawerWithGravity(int gravity) {
		final View drawer = findDrawerWithGravity(gravity);
		if (drawer == null) {
			throw new IllegalArgumentException("No drawer view found with gravity " + gravityToString(gravity));
		}
		return drawer;
	}

	private static String gravityToString(int gravity) {
		if ((gravity & Gravity.LEFT) == Gravity.LEFT) return "LEFT";
		if ((gravity & Gravity.RIGHT) == Gravity.RIGHT) return "RIGHT";
		return Integer.toHexString(gravity);
	}

	public void setDrawerListener(DrawerListener listener) {
		this.listener = listener;
	}

	/** Stand-in for DrawerLayout.DrawerListener: told of an opened or closed drawer. */
	public interface DrawerListener {
		void onDrawerOpened(View drawerView);

		void onDrawerClosed(View drawerView);
	}
}
