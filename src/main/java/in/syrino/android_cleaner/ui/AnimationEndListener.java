/*
 * Adapts Animation.AnimationListener to AnimationCallback: when the animation ends it passes the
 * stored view to the callback, and it ignores start and repeat.
 */
package in.syrino.android_cleaner.ui;

import android.view.View;
import android.view.animation.Animation;

final class AnimationEndListener implements Animation.AnimationListener {
  final AnimationCallback callback;
  final View view;

  AnimationEndListener(AnimationCallback callback, View view) {
    this.callback = callback;
    this.view = view;
  }

  @Override
  public final void onAnimationStart(Animation animation) {}

  @Override
  public final void onAnimationEnd(Animation animation) {
    // The view is kept from construction because the framework callback only supplies the
    // Animation.
    callback.onAnimationDone(view);
  }

  @Override
  public final void onAnimationRepeat(Animation animation) {}
}
