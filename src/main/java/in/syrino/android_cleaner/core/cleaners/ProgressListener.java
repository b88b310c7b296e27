/*
 * Callback interface reporting how many work items remain out of a total.
 */
package in.syrino.android_cleaner.core.cleaners;

public interface ProgressListener {
    void onProgress(int remaining, int total);
}
