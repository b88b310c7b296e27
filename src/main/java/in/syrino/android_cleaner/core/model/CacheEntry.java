/*
 * Identifies each measured statistic by a fixed int code. The codes do not follow declaration
 * order: BATTERY_LEVEL_TOTAL takes 14 while the battery and space entries after it take 9 to 13.
 * So an entry is identified by its code, not by ordinal().
 */
package in.syrino.android_cleaner.core.model;

import in.syrino.android_cleaner.core.Constants;
import in.syrino.android_cleaner.core.EnumLookup;
import in.syrino.android_cleaner.core.Keyed;

public enum CacheEntry implements Keyed<Integer, CacheEntry>
{
	CPU_TOTAL(0),

	CPU_SYSTEM(1),

	CPU_USER(2),

	CPU_IDLE(3),

	MEMORY_USED(4),

	MEMORY_FREE(5),

	MEMORY_TOTAL(6),

	BATTERY_LEVEL_USED(7),

	BATTERY_LEVEL(8),

	BATTERY_LEVEL_TOTAL(14),

	BATTERY_TEMP(9),

	BATTERY_VOLTAGE(10),

	SPACE_USED(11),

	SPACE_FREE(12),

	SPACE_TOTAL(13);

	private final int code;

	CacheEntry(int value)
	{
		code = value;
	}

	@Override
	public final Integer getKey()
	{
		return code;
	}

	@Override
	public final Integer getDefaultKey()
	{
		return Constants.NO_VALUE;
	}

	private static final EnumLookup<Integer, CacheEntry> LOOKUP = new EnumLookup<Integer, CacheEntry>(CacheEntry.class);
}
