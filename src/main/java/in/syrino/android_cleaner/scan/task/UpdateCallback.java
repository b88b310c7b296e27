/*
 * Deferred update published by a task, then applied to a callback.
 */
package in.syrino.android_cleaner.scan.task;

import in.syrino.android_cleaner.tasks.listener.callback.CleanerCallback;

interface UpdateCallback {
    void apply(CleanerCallback callback);
}
