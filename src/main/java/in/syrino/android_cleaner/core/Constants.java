/*
 * Shared -1 sentinel, used as the default key by the Keyed enums.
 */
package in.syrino.android_cleaner.core;

public final class Constants
{
	public static final Integer NO_VALUE = (-0x1);
}
