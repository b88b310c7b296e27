/*
 * Animator listener that takes the given lock image out of the layout when its animation ends,
 * including when the animation is cancelled. The list argument is accepted but not kept.
 */
package in.syrino.android_cleaner.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.ImageView;

final class LockAnimationListener extends AnimatorListenerAdapter {
	final ImageView lock;

	LockAnimationListener(LockableSwipeListView list, ImageView lock) {
		this.lock = lock;
	}

	@Override
	public final void onAnimationEnd(Animator animation) {
		lock.setVisibility(View.GONE);
	}
}
