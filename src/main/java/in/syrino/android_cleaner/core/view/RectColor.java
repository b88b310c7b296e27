/*
 * Custom view that fills its area with one solid color, inset by two pixels on every side.
 * setColor changes the color and requests a redraw.
 */
package in.syrino.android_cleaner.core.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class RectColor extends View {
    private int     color  = Color.RED;
    private int     width;
    private int     height;
    private final Paint paint = new Paint();

    public RectColor(Context context) {
        super(context);
    }

    public RectColor(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setDither(true);                  // set the dither to true
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        // The rect is inset by 2 on each edge, so a 40 by 20 view fills from (2, 2) to (38, 18).
        canvas.drawRect(2, 2, width - 2, height - 2, paint);
    }

    /**
     * The size is cached here for onDraw.
     */
    @Override protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        this.width = w;
        this.height = h;
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }
}
