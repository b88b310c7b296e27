/*
 * Byte units in ascending powers of 1024. The declared order matters, because SizeFormatter
 * multiplies by 1024 for each step. Each suffix serves as both the lookup key and the display
 * text.
 */
package in.syrino.android_cleaner.core;

import java.util.Locale;

public enum SizeUnit implements Keyed<String, SizeUnit>
{
	BYTE("B"),

	KILO_BYTE("KB"),

	MEGA_BYTE("MB"),

	GIGA_BYTE("GB"),

	TERA_BYTE("TB");

	private final String suffix;

	SizeUnit(String suffix)
	{
		this.suffix = suffix;
	}

	@Override
	public final String getKey()
	{
		return suffix;
	}

	@Override
	public final String getDefaultKey()
	{
		return "";
	}

	private static final EnumLookup<String, SizeUnit> lookup = new EnumLookup<String, SizeUnit>(SizeUnit.class);

	public static SizeUnit fromSuffix(String suffix)
	{
		// Upper-cases in the default locale before the lookup, so "kb" finds KILO_BYTE; an unknown
		// suffix gives null.
		return lookup.get(suffix.toUpperCase(Locale.getDefault()));
	}

	@Override
	public final String toString()
	{
		return suffix;
	}
}
