package in.syrino.android_cleaner;

/**
 * Progress state that UninstallPresenter binds to the item list view.
 */
public enum CleanState {
    IDLE,
    REFRESHING,
    CLEANING
}
