/*
 * Callback told when an action starts and when it stops.
 */
package in.syrino.android_cleaner.tasks.listener.callback;

public interface ActionCallback
{
	void onStart();

	void onStop();
}
