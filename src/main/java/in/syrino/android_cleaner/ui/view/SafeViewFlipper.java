/*
 * ViewFlipper subclass that wraps the base detach in a catch for IllegalArgumentException, which
 * Context.unregisterReceiver throws for a receiver that is not registered.
 */
package in.syrino.android_cleaner.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

/**
 * ViewFlipper that survives detaching when its receiver was already unregistered.
 */
public class SafeViewFlipper extends ViewFlipper {
	public SafeViewFlipper(Context context) {
		super(context);
	}

	public SafeViewFlipper(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDetachedFromWindow() {
		try {
			super.onDetachedFromWindow();
		} catch (IllegalArgumentException e) {
			// The base detach did not finish, so automatic flipping is stopped here instead.
			stopFlipping();
		}
	}
}
