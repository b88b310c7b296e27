/*
 * Draws a horizontal bar split into coloured sections whose values are parts of 1,000,000 of the
 * padded width. Sections are drawn left to right in the order they were added, each starting where
 * the previous one ended. A default background colour is used when none is set. Callers that
 * change a section's value directly must call invalidate; addSection and clearSections invalidate
 * themselves.
 */
package in.syrino.android_cleaner.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import in.syrino.android_cleaner.R;

import java.util.ArrayList;
import java.util.List;

public class SectionedProgressBar extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * Read directly by AnalysisHeaderLayout, which repeats this scaling to place its bubble.
	 */
	final List<ProgressSection> sections = new ArrayList<>();

	public SectionedProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initBackground();
	}

	public SectionedProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initBackground();
	}

	private void initBackground() {
		Drawable background = getBackground();
		if (background == null) {
			setBackgroundColor(getResources().getColor(R.color.sectioned_progress_bar_default));
		}
	}

	/** Add a section to the sectioned progress bar. */
	public final void addSection(ProgressSection section) {
		sections.add(section);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int startPos = getPaddingLeft();
		int top = getPaddingTop();
		int bottom = getHeight() - getPaddingBottom();

		int width = getWidth() - startPos - getPaddingRight();

		int endPos = startPos;
		long sum = 0;
		for (ProgressSection section : sections) {
			sum += section.value;
			// Each end comes from the running sum rather than the previous end, so rounding
			// doesn't build up; e.g. width 1000 and two sections of 333333 end at 333 and 666 px
			// past the padding.
			endPos = getPaddingLeft() + (int) ((width * sum) / 1000000L);
			paint.setColor(section.color);
			canvas.drawRect(startPos, top, endPos, bottom, paint);
			startPos = endPos;
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
	}

	public long getMaxValue() {
		return 1000000;
	}

	/** Clear all sections. */
	public final void clearSections() {
		sections.clear();
		invalidate();
	}

}
