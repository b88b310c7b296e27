/*
 * Implemented by an analysis that can be asked to reload its results on demand.
 */
package in.syrino.android_cleaner.core;

/**
 * An analysis that can bring its results up to date again.
 */
public interface Refreshable
{
	void refresh();
}
