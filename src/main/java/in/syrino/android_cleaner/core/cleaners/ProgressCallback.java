package in.syrino.android_cleaner.core.cleaners;

/**
 * Told of each row loaded from a cursor.
 */
public interface ProgressCallback<C> {

    /**
     * loadMessages passes a 1-based progress and the full cursor row count as max.
     */
    void onRowLoaded(int progress, int max);
}
