package in.syrino.android_cleaner.core;

/**
 * Unlike java.io.Closeable, close() here declares no checked exception.
 */
public interface Closeable2
{
	void close();
}
