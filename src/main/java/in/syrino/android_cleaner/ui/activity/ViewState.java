package in.syrino.android_cleaner.ui.activity;

/**
 * Possible states of a cleaning fragment.
 */
public enum ViewState {
	/**
	 * FolderActivity enables sorting only in IDLE.
	 */
	IDLE, REFRESHING, CLEANING
}
