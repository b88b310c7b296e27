/*
 * Runnable posted from getView that widens a row checkbox's touch target to its whole container.
 * It reads the container's size only when it runs, so it must run after layout, then installs a
 * TouchDelegate covering that area.
 */
package in.syrino.android_cleaner.ui.fragment;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;
import android.widget.CheckBox;

final class TouchAreaExpander implements Runnable {
    final SelectableFileAdapter adapter;
    final View container;
    final CheckBox checkBox;

    TouchAreaExpander(SelectableFileAdapter adapter, View container, CheckBox checkBox) {
        super();
        this.adapter = adapter;
        this.container = container;
        this.checkBox = checkBox;
    }

    @Override
    public final void run() {
        int width = container.getWidth();
        int height = container.getHeight();
        // Bounds are in the container's own coordinates, so they start at 0,0 and end at its width
        // and height.
        Rect bounds = new Rect(0, 0, width, height);
        // Lets touches anywhere in the container reach the checkbox.
        TouchDelegate delegate = new TouchDelegate(bounds, checkBox);
        container.setTouchDelegate(delegate);
    }
}
