/*
 * Plays the slide_out_left and rotate_spinner animations on views and reports the end of a
 * slide-out through AnimationEndListener.
 */
package in.syrino.android_cleaner.ui;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import in.syrino.android_cleaner.R;

public final class AnimationHelper {
  public static void animateOut(Context context, View view, long delay, AnimationCallback callback) {
    Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_out_left);
    animation.setAnimationListener(new AnimationEndListener(callback, view));
    // The start offset delays the slide by delay milliseconds; for example, 100 starts it 100 ms
    // after the call.
    animation.setStartOffset(delay);
    view.startAnimation(animation);
  }

  public static void spin(Context context, View view) {
    Animation anim = AnimationUtils.loadAnimation(context, R.anim.rotate_spinner);
    // A null view is skipped quietly, although the animation has already been loaded.
    if (view != null) view.startAnimation(anim);
  }
}
