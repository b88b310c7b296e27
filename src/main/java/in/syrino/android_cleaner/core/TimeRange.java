/*
 * Age filters, each keyed by its int value for fromValue. SizeFormatter.adjustCalendar moves a
 * date back for the first three ranges and leaves ALL and NOTHING unchanged.
 */
package in.syrino.android_cleaner.core;

public enum TimeRange implements Keyed<Integer, TimeRange>
{
	THREE_MONTHS(0),

	ONE_MONTH(1),

	TWO_WEEKS(2),

	ALL(3),

	NOTHING(4);

	public final int value;

	TimeRange(int value)
	{
		this.value = value;
	}

	@Override
	public final Integer getKey()
	{
		return value;
	}

	@Override
	public final Integer getDefaultKey()
	{
		return Constants.NO_VALUE;
	}

	private static final EnumLookup<Integer, TimeRange> LOOKUP = new EnumLookup<Integer, TimeRange>(TimeRange.class);

	/**
	 * Returns null for any value outside 0 to 4.
	 */
	public static TimeRange fromValue(int value)
	{
		return LOOKUP.get(value);
	}

	public final boolean isNothing()
	{
		return value == NOTHING.value;
	}

	public final boolean isNotNothing()
	{
		return value != NOTHING.value;
	}
}
