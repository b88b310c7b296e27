/*
 * Implemented by the host activity, which BaseCleaningFragment notifies through onCleaningDone
 * when cleaning ends.
 */
package in.syrino.android_cleaner.ui.fragment;

public interface CleaningCallback {
    void onCleaningDone();
}
