/*
 * Draws the decoration behind the tab views: a colored indicator under the selected tab, a thin
 * border along the bottom and a divider between neighbouring tabs. The pager listener feeds the
 * selected index and scroll fraction through setIndicatorPosition, which stores them and
 * invalidates. onDraw then reads them to slide and blend the indicator between two tabs. Colors
 * come from customColorizer when it is set, else from defaultTabColorizer, whose arrays
 * SlidingTabLayout can replace.
 */
package in.syrino.android_cleaner.ui.view.slidingtab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

final class SlidingTabStrip extends LinearLayout {

    /**
     * When non-null it overrides defaultTabColorizer for both indicator and divider colors; the
     * layout's color setters reset it to null.
     */
    TabColorizer customColorizer;
    /**
     * Index of the tab the indicator starts from; selectionOffset is how far, from 0 toward 1, the
     * pager has moved toward the next tab.
     */
    private int selectedPosition;
    private float selectionOffset;
    private final int bottomBorderColor;
    final SimpleTabColorizer defaultTabColorizer;
    private final int bottomBorderThickness;
    private final Paint bottomBorderPaint;
    private final int selectedIndicatorThickness;
    private final Paint indicatorPaint;
    private final float dividerHeight;
    private final Paint dividerPaint;

    SlidingTabStrip(Context context) {
        super(context, null);
        // A ViewGroup skips onDraw by default; this enables it so the indicator, border and
        // dividers get painted.
        setWillNotDraw(false);

        final float density = getResources().getDisplayMetrics().density;

        TypedValue outValue = new TypedValue();
        // The theme foreground color is the base for both the border and the default divider, each
        // given its own alpha by withAlpha.
        context.getTheme().resolveAttribute(android.R.attr.colorForeground, outValue, true);
        final int themeForegroundColor = outValue.data;

        bottomBorderColor = withAlpha(themeForegroundColor, (byte) 0x26);

        defaultTabColorizer = new SimpleTabColorizer();
        defaultTabColorizer.indicatorColors = new int[] {0xFF33B5E5};
        defaultTabColorizer.dividerColors = new int[] {withAlpha(themeForegroundColor, (byte) 0x20)};

        // Sizes are dp scaled by density: at density 2 the border is 4 px, the indicator 16 px and
        // the divider stroke 2 px.
        bottomBorderThickness = (int) (2 * density);
        bottomBorderPaint = new Paint();
        bottomBorderPaint.setColor(bottomBorderColor);

        selectedIndicatorThickness = (int) (8 * density);
        indicatorPaint = new Paint();
        // Fraction of the strip height used by each divider; onDraw clamps it to the range 0 to 1.
        dividerHeight = 0.5f;
        dividerPaint = new Paint();
        dividerPaint.setStrokeWidth((int) (1 * density));
    }

    final void setIndicatorPosition(int position, float positionOffset) {
        selectedPosition = position;
        selectionOffset = positionOffset;
        // Redraw ourselves
        invalidate();
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        final int height = getHeight();
        final int childCount = getChildCount();
        // For a 48 px strip the 0.5 fraction gives a 24 px divider.
        final int dividerHeightPx = (int) (Math.min(Math.max(0f, dividerHeight), 1f) * height);
        final TabColorizer tabColorizer = (customColorizer != null) ? customColorizer : defaultTabColorizer;

        // Draw indicator line
        if (childCount > 0) {
            View selectedTitle = getChildAt(selectedPosition);

            int left = selectedTitle.getLeft();
            int right = selectedTitle.getRight();
            int color = tabColorizer.getIndicatorColor(selectedPosition);

            // The next tab is blended in only when the offset is positive and a next child exists,
            // so the last tab always gets a plain indicator.
            if ((selectionOffset > 0f) && (selectedPosition < (getChildCount() - 1))) {
                int nextColor = tabColorizer.getIndicatorColor(selectedPosition + 1);
                if (color != nextColor) {
                    // Each RGB channel is mixed linearly by the offset; Color.rgb makes the result
                    // fully opaque, so any alpha in the colorizer's colors is dropped on blended
                    // frames.
                    color = Color.rgb((int) ((float) Color.red(color) * (1f - selectionOffset) + (float) Color.red(nextColor) * selectionOffset),
                                      (int) ((float) Color.green(color) * (1f - selectionOffset) + (float) Color.green(nextColor) * selectionOffset),

                                      (int) ((float) Color.blue(color) * (1f - selectionOffset) + (float) Color.blue(nextColor) * selectionOffset));
                }
                // Draw the selection partway between the tabs
                View nextTitle = getChildAt(selectedPosition + 1);
                // The edges move linearly too: from a tab at 100 to 200 toward one at 200 to 320
                // with offset 0.25, the indicator spans 125 to 230.
                left = (int) (selectionOffset * nextTitle.getLeft() + (1f - selectionOffset) * left);
                right = (int) (selectionOffset * nextTitle.getRight() + (1f - selectionOffset) * right);
            }
            indicatorPaint.setColor(color);
            // The indicator is drawn first, so the bottom border drawn next paints over its lowest
            // pixels.
            canvas.drawRect(left, height - selectedIndicatorThickness, right, height, indicatorPaint);
        }

        // Draw the bottom border line
        canvas.drawRect(0, height - bottomBorderThickness, getWidth(), height, bottomBorderPaint);

        // Dividers are centred vertically: with height 48 and a 24 px divider they run from 12 to
        // 36, at the right edge of every tab except the last.
        int separatorTop = (height - dividerHeightPx) / 2;
        for (int i = 0; i < childCount - 1; i++) {
            View child = getChildAt(i);
            dividerPaint.setColor(tabColorizer.getDividerColor(i));
            canvas.drawLine(child.getRight(), separatorTop, child.getRight(), separatorTop + dividerHeightPx, dividerPaint);
        }
    }


    /**
     * Set the alpha value of the {@code color} to be the given {@code alpha} value.
     */
    private static int withAlpha(int color, byte alpha) {
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }

}
