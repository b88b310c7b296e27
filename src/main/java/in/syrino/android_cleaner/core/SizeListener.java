/*
 * Callback that receives a used amount and its total as longs.
 */
package in.syrino.android_cleaner.core;

public interface SizeListener
{
	void onSizeChanged(long used, long total);
}
