package in.syrino.android_cleaner.core;

/**
 * The unit of the returned long is set by each implementer.
 */
public interface TimeStamped
{
	long getTimestamp();
}
