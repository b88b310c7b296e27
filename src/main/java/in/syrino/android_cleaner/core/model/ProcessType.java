package in.syrino.android_cleaner.core.model;

import in.syrino.android_cleaner.core.Constants;
import in.syrino.android_cleaner.core.EnumLookup;
import in.syrino.android_cleaner.core.Keyed;

/** The Enum ProcessType. */
public enum ProcessType implements Keyed<Integer, ProcessType> {
	
	/** The All. */
	ALL(Constants.NO_VALUE),
	
	/** The User. */
	USER(0),
	
	/** The System. */
	SYSTEM(1);

	/** The Constant BY_CODE. */
	private static final EnumLookup<Integer, ProcessType> BY_CODE = new EnumLookup<Integer, ProcessType>(ProcessType.class);
	
	/** The code. */
	private final int code;
	
	/**
	 * Instantiates a new process type.
	 *
	 * @param code the code
	 */
	ProcessType(final int code) {
		this.code = code;
	}
	
	/*
	 * (non-Javadoc)
	 * @see in.syrino.android_cleaner.core.Keyed#getKey()
	 */
	@Override
	public final Integer getKey() {
		// The code is returned boxed as an Integer, which fits the key type of BY_CODE.
		return this.code;
	}
	
	/*
	 * (non-Javadoc)
	 * @see in.syrino.android_cleaner.core.Keyed#getDefaultKey()
	 */
	@Override
	public final Integer getDefaultKey() {
		// ALL is built with this default key as its code, so it stands for no specific type.
		return Constants.NO_VALUE;
	}
}
