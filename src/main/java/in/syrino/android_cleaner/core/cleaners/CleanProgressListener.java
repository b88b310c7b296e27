package in.syrino.android_cleaner.core.cleaners;

/**
 * Gets the 0-based index of the entry being cleaned, and the total.
 */
public interface CleanProgressListener {
    void onProgress(int index, int count);
}
