package in.syrino.android_cleaner.core.model;

import android.telephony.PhoneNumberUtils;

/** The Class ConversationFilter. */
public final class ConversationFilter implements Filter {
	
	/** The conversation. */
	private final Conversation conversation;
	
	/**
	 * Instantiates a new conversation filter.
	 *
	 * @param conversation the conversation
	 */
	public ConversationFilter(final Conversation conversation) {
		this.conversation = conversation;
	}

	/*
	 * (non-Javadoc)
	 * @see in.syrino.android_cleaner.core.model.Filter#matches(java.lang.Object)
	 */
	@Override
	public final boolean matches(final Object obj) {
		// The argument must be a Conversation, or the cast throws ClassCastException.
		final Conversation current = (Conversation) obj;
		// Thread ids decide only when both sides have some; otherwise the phone numbers are
		// compared.
		if (this.conversation.hasThreadIds() && current.hasThreadIds()) {
			return this.conversation.intersectsThreadIds(current.getThreadIds());
		}
		return PhoneNumberUtils.compare(this.conversation.phoneNumber, current.phoneNumber);		
	}
}
