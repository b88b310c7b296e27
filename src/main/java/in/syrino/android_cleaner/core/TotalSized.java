/*
 * Implemented by an analysis that reports one long total, in bytes, of what it found.
 */
package in.syrino.android_cleaner.core;

/**
 * An analysis that reports the total size, in bytes, of what it found.
 */
public interface TotalSized
{
	long getTotalSize();
}
