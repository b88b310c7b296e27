/*
 * Measures a header container against its HeaderGridView rather than against the grid cell it sits
 * in. Its width is the grid's measured width minus the grid's left and right padding, and the
 * incoming width mode is kept.
 */
package in.syrino.android_cleaner.ui.view;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Header container that is measured to the full inner width of its grid, so the header spans all
 * columns.
 */
public final class HeaderFrameLayout extends FrameLayout {
	private final HeaderGridView grid;

	public HeaderFrameLayout(HeaderGridView grid, Context context) {
		super(context);
		this.grid = grid;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Uses the grid's last measured width. For example, a grid 720 wide with padding of 16 on
		// each side gives 688.
		int width = grid.getMeasuredWidth() - grid.getPaddingLeft() - grid.getPaddingRight();
		super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.getMode(widthMeasureSpec)), heightMeasureSpec);
	}
}
