/*
 * Unchecked wrapper that lets a checked exception pass through code without throws clauses.
 */
package in.syrino.android_cleaner.core;

public final class WrappedException extends RuntimeException
{
	public WrappedException(Exception cause)
	{
		super(cause);
		this.cause = cause;
	}

	private final Exception cause;
}
