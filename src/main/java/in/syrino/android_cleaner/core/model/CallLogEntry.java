package in.syrino.android_cleaner.core.model;

public final class CallLogEntry extends Conversation implements ValueHolder<CallType>, Comparable
{
	public CallType type;

	/** The name cached in the call log row. */
	public String contactName;

	public final void setContactName(final String contactName)
	{
		this.contactName = contactName;
	}

	@Override
	public final CallType getValue()
	{
		return type;
	}

	// Newest entries first
	@Override
	public final int compareTo(@SuppressWarnings("rawtypes") Object o)
	{
		// Throws ClassCastException when compared with anything other than a CallLogEntry.
		return ((CallLogEntry) o).date.compareTo(this.date);
	}
}
