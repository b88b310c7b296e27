package in.syrino.android_cleaner.core.model;

/** The Class MessageEntry. */
public final class MessageEntry extends Conversation implements ValueHolder, Comparable {
	
	/** Whether the message is locked against deleting. */
	public boolean locked;

	/** The type. */
	public MessageType type;

	/*
	 * (non-Javadoc)
	 * @see in.syrino.android_cleaner.core.model.ValueHolder#getValue()
	 */
	@Override
	public final Object getValue() {
		// The held value is the message type.
		return this.type;
	}

	/*
	 * (non-Javadoc)
	 * @see java.lang.Comparable#compareTo(java.lang.Object)
	 */
	@Override
	public final int compareTo(final Object obj) {
		// The operands are reversed, so the natural order puts the newest date first.
		return ((MessageEntry) obj).date.compareTo(this.date);
	}
}
