/*
 * Callbacks for storage mounting and removal, driven by MediaEventReceiver.
 */
package in.syrino.android_cleaner.core.cleaners;

/**
 * 媒体挂载监听器
 */
public interface MediaEventListener {

    void onMounted();

    void onRemoved(String path);
}
