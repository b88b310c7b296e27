/*
 * A row inflated from item_usage_info that shows a text beside a RectColor swatch.
 */
package in.syrino.android_cleaner.core.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import in.syrino.android_cleaner.R;

public final class UsageInfoView extends RelativeLayout {

    private TextView  infoText;
    private RectColor colorView;

    public UsageInfoView(Context context) {
        super(context);
        LayoutInflater inflater =
                (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is true, so the layout's views become children of this view and can be
        // found by id.
        inflater.inflate(R.layout.item_usage_info, this, true);
        infoText = (TextView) findViewById(R.id.usageInfoText);
        colorView = (RectColor) findViewById(R.id.color);
    }

    public void setText(String text) {
        infoText.setText(text);
    }

    public void setColor(int color) {
        // -1, which is also the int value of opaque white, hides the swatch with GONE so it takes
        // no space. The color is still passed to the swatch while it is hidden.
        if (color == -1) {
            colorView.setVisibility(GONE);
        } else {
            colorView.setVisibility(VISIBLE);
        }
        colorView.setColor(color);
    }
}
