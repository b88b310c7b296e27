/*
 * Widens a checkbox's tap target to a whole view by installing a TouchDelegate that covers the
 * view's full size.
 */
package in.syrino.android_cleaner.ui.items;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;
import android.widget.CheckBox;

final class TouchAreaExpander implements Runnable {

    final AnalyzerRow adapter;
    final View view;
    final CheckBox checkBox;

    TouchAreaExpander(AnalyzerRow adapter, View view, CheckBox checkBox) {
        this.adapter = adapter;
        this.view = view;
        this.checkBox = checkBox;
    }

    @Override
    public final void run() {
        // Before layout both sizes are zero, which would give the delegate an empty area.
        int width = view.getWidth();
        int height = view.getHeight();
        // Bounds are in the view's own coordinates, starting at its top-left corner.
        Rect bounds = new Rect(0, 0, width, height);
        TouchDelegate delegate = new TouchDelegate(bounds, checkBox);
        view.setTouchDelegate(delegate);
    }
}
