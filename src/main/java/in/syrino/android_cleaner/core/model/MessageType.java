package in.syrino.android_cleaner.core.model;

import in.syrino.android_cleaner.core.Constants;
import in.syrino.android_cleaner.core.EnumLookup;
import in.syrino.android_cleaner.core.Keyed;

/** The Enum MessageType. */
public enum MessageType implements Keyed<Integer, MessageType> {
	
	/** The All. */
	ALL(Constants.NO_VALUE),
	
	/** The Sent message. */
	SENT_MESSAGE(2),
	
	/** The Received message. */
	RECEIVED_MESSAGE(1),
	
	/** The Draft message. */
	DRAFT_MESSAGE(3),
	
	/** The Outbox message. */
	OUTBOX_MESSAGE(4),
	
	/** The Failed message. */
	FAILED_MESSAGE(5),
	
	/** The Queued message. */
	QUEUED_MESSAGE(6);
	
	/**
	 * From value.
	 *
	 * @param value the value
	 * @return the message type
	 */
	public static MessageType fromValue(final int value) {
		MessageType type;
		final boolean found;
		
		type = BY_VALUE.get(value);
		found = (null != type);
		// An unknown code falls back to ALL and never returns null.
		if (!found) {
			type = ALL;
		}
		
		return type;
	}

	/** The Constant BY_VALUE. */
	private static final EnumLookup<Integer, MessageType> BY_VALUE = new EnumLookup<Integer, MessageType>(MessageType.class);
	
	/** The value. */
	public final int value;
	
	/**
	 * Instantiates a new message type.
	 *
	 * @param value the value
	 */
	MessageType(final int value) {
		// Codes must stay distinct, since fromValue looks up a single type per code.
		this.value = value;
	}
	
	/*
	 * (non-Javadoc)
	 * @see in.syrino.android_cleaner.core.Keyed#getKey()
	 */
	@Override
	public final Integer getKey() {
		// The code is returned boxed as an Integer, which matches the key type of BY_VALUE.
		return this.value;
	}

	/*
	 * (non-Javadoc)
	 * @see in.syrino.android_cleaner.core.Keyed#getDefaultKey()
	 */
	@Override
	public final Integer getDefaultKey() {
		// ALL is built with this same default key as its code.
		return Constants.NO_VALUE;
	}
}
