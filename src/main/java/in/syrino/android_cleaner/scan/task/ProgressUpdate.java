/*
 * Carries one progress value published by a background task and passes it to the callback's
 * setProgress when applied.
 */
package in.syrino.android_cleaner.scan.task;

import in.syrino.android_cleaner.tasks.listener.callback.CleanerCallback;

final class ProgressUpdate implements UpdateCallback {
    private final float value;

    ProgressUpdate(float value) {
        this.value = value;
    }

    @Override
    public void apply(CleanerCallback callback) {
        callback.setProgress(value);
    }
}
