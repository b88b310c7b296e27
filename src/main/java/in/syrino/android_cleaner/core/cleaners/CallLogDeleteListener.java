package in.syrino.android_cleaner.core.cleaners;

/**
 * Receives the 0-based index of the entry about to be deleted, and the total.
 */
public interface CallLogDeleteListener {
    void onProgress(int index, int count);
}
