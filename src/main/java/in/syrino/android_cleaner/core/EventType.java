/*
 * Event kinds with fixed integer codes, exposed through Keyed so that EnumLookup can map a code
 * back to its constant; getDefaultKey supplies Constants.NO_VALUE.
 */
package in.syrino.android_cleaner.core;

/**
 * Each code equals the constant's ordinal.
 */
public enum EventType implements Keyed<Integer, EventType>
{
	ITEM_DATA_CHANGED(0),

	ITEM_CHECKED(1),

	ITEM_UNCHECKED(2),

	MODEL_UPDATED(3),

	PROGRESS_UPDATED(4),

	START_ASYNC_TASK(5),

	END_ASYNC_TASK(6),

	DATA_UPDATED(7),

	ITEM_DETELED(8),

	ITEM_ADDED(9),

	ITEM_UPDATED(10);

	/**
	 * Returned by getKey, boxed to Integer; being final, a constant's code never changes.
	 */
	public final int code;

	EventType(int code)
	{
		this.code = code;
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

	/**
	 * Must follow the constants so that getEnumConstants sees all of them.
	 */
	private static final EnumLookup<Integer, EventType> LOOKUP = new EnumLookup<Integer, EventType>(EventType.class);
}
