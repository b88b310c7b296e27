/*
 * Unchecked exception that carries only a message, so callers need no throws clause.
 */
package in.syrino.android_cleaner.core;

public final class AppException extends RuntimeException
{
	public AppException(String msg)
	{
		super(msg);
	}
}
