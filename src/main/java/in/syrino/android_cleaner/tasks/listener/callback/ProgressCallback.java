/*
 * Callback that receives float progress updates and a reset signal.
 */
package in.syrino.android_cleaner.tasks.listener.callback;

public interface ProgressCallback
{
	void onProgressChanged(float value);

	void onReset();
}
