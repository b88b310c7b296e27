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
	public View a(int gravity) {
		for (int k = 0; k < getChildCount(); k++) {
			final View child = getChildAt(k);
			if (side(((LayoutParams) child.getLayoutParams()).gravity) == side(gravity)) return child;
		}
		return null;
	}

	/** Whether the start drawer is open. */
	public boolean a() {
		final View drawer = a(Gravity.START);
		return drawer != null && g(drawer);
	}

	public static boolean g(View drawer) {
		return drawer.getVisibility() == VISIBLE;
	}

	public void e(View drawer) {
		drawer.setVisibility(VISIBLE);
		if (listener != null) listener.a(drawer);
	}

	public void f(View drawer) {
		drawer.setVisibility(GONE);
		if (listener != null) listener.b(drawer);
	}

	public static String b(int gravity) {
		if ((gravity & Gravity.LEFT) == Gravity.LEFT) return "LEFT";
		if ((gravity & Gravity.RIGHT) == Gravity.RIGHT) return "RIGHT";
		return Integer.toHexString(gravity);
	}

	public void setDrawerListener(DrawerListener listener) {
		this.listener = listener;
	}

	/** Stand-in for DrawerLayout.DrawerListener: a is told of an opened drawer, b of a closed one. */
	public interface DrawerListener {
		void a(View drawerView);

		void b(View drawerView);
	}
}
