package in.syrino.android_cleaner.tasks.listener.callback;

/**
 * Told when a delete starts and when it has finished.
 */
public interface ToggleCallback
{
	void onDeleteStarted();

	void onDeleteFinished();
}
