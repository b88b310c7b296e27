/*
 * Callback pair reporting a path added to or removed from a list.
 */
package in.syrino.android_cleaner.ui.fragment;

public interface PathCallback {

    void onPathAdded(String path);

    void onPathRemoved(String path);

}
