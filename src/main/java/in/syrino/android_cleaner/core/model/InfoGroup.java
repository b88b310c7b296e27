package in.syrino.android_cleaner.core.model;

import in.syrino.android_cleaner.core.Constants;
import in.syrino.android_cleaner.core.EnumLookup;
import in.syrino.android_cleaner.core.Keyed;

/** The Enum InfoGroup. */
public enum InfoGroup implements Keyed<Integer, InfoGroup> {

	/** The Hardware. */
	HARDWARE(0),
	
	/** The Storage. */
	STORAGE(1),
	
	/** The Battery. */
	BATTERY(2);
	
	/** The Constant BY_CODE. */
	private static final EnumLookup<Integer, InfoGroup> BY_CODE = new EnumLookup<Integer, InfoGroup>(InfoGroup.class);
	
	/** The code. */
	private final int code;
	
	/**
	 * Instantiates a new info group.
	 *
	 * @param code the code
	 */
	InfoGroup(final int code) {
		this.code = code;
	}
	
	/* (non-Javadoc)
	 * @see in.syrino.android_cleaner.core.Keyed#getKey()
	 */
	@Override
	public final Integer getKey() {
		// The code is returned boxed as an Integer, which fits the key type of BY_CODE.
		return this.code;
	}

	/* (non-Javadoc)
	 * @see in.syrino.android_cleaner.core.Keyed#getDefaultKey()
	 */
	@Override
	public final Integer getDefaultKey() {
		// No group uses this default key, since each has its own code from 0 to 2.
		return Constants.NO_VALUE;
	}
}
