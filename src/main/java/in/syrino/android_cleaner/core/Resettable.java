/*
 * Something that one call can return to its starting state.
 */
package in.syrino.android_cleaner.core;

public interface Resettable
{
	void reset();
}
