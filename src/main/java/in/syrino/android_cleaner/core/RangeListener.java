/*
 * Callback for text status messages and for int progress over a total.
 */
package in.syrino.android_cleaner.core;

public interface RangeListener<T>
{
	void onMessage(String message);

	void onRangeChanged(int current, int total);
}
