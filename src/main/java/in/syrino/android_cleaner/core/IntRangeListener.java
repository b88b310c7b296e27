/*
 * Callback that receives a position and its total as plain ints.
 */
package in.syrino.android_cleaner.core;

public interface IntRangeListener<T>
{
	void onIntRangeChanged(int current, int total);
}
