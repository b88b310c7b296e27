package in.syrino.android_cleaner;

/**
 * Progress state that RefreshPresenter binds to the item list view.
 */
public enum CleanState {
    IDLE,
    REFRESHING,
    CLEANING
}
