/*
 * Receives an integer count and a float progress value.
 */
package in.syrino.android_cleaner.view;

public interface ProgressView {
  void setCount(int count);
  void setProgress(float progress);
}
