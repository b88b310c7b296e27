/*
 * Call log kinds keyed by an int code. ALL holds the -1 sentinel and serves as the catch-all.
 */
package in.syrino.android_cleaner.core.model;

import in.syrino.android_cleaner.core.Constants;
import in.syrino.android_cleaner.core.EnumLookup;
import in.syrino.android_cleaner.core.Keyed;

public enum CallType implements Keyed<Integer, CallType>
{
	ALL(Constants.NO_VALUE),

	OUTGOING_CALL(2),

	RECEIVED_CALL(1),

	MISSED_CALL(3),

	VOICE_MAIL(4),

	REJECTED_CALL(5),

	REFUSED_LIST_CALL(6);

	public final int code;

	CallType(int value)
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


	private static final EnumLookup<Integer, CallType> LOOKUP = new EnumLookup<Integer, CallType>(CallType.class);

	/**
	 * An unknown code maps to ALL rather than null, so fromValue(99) yields ALL, and so does -1.
	 */
	public static CallType fromValue(int value)
	{
		CallType result = LOOKUP.get(value);
		if (result == null)
		{
			result = ALL;
		}

		return result;
	}
}
