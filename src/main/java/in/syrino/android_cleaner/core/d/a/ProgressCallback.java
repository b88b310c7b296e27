package in.syrino.android_cleaner.core.d.a;

/**
 * 进度
 */
public interface ProgressCallback<C> {

    /**
     * loadMessages passes a 1-based progress and the full cursor row count as max.
     */
    void onProgress2(int progress, int max);
}
