package in.syrino.android_cleaner.tasks.listener.callback;

/**
 * Two-state listener with no argument for either state change.
 */
public interface ToggleCallback
{
	void onEnabled();

	void onDisabled();
}
