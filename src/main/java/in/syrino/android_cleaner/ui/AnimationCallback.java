/*
 * Receives the view whose animation has just finished.
 */
package in.syrino.android_cleaner.ui;

import android.view.View;

public interface AnimationCallback {
  void onAnimationDone(View view);
}
