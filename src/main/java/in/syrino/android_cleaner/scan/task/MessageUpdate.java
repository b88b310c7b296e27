/*
 * Carries a status message from a background task to the UI thread, where apply shows it as the
 * callback's status text.
 */
package in.syrino.android_cleaner.scan.task;

import in.syrino.android_cleaner.tasks.listener.callback.CleanerCallback;

final class MessageUpdate implements UpdateCallback {
    private final String message;

    MessageUpdate(String message) {
        this.message = message;
    }

    @Override
    public void apply(CleanerCallback callback) {
        callback.setStatusText(message);
    }
}
