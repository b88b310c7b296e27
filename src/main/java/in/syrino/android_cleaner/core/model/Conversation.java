package in.syrino.android_cleaner.core.model;

import java.util.Collections;
import java.util.Date;
import java.util.Set;

/** The Class Conversation. */
public class Conversation {
	
	/** The row id in its provider. */
	protected String id;

	/** The name. */
	protected String name;
	
	/** The thread ids. */
	protected Set<Long> threadIds;
	
	/** The address. */
	protected String address;
	
	/** The phone number. */
	public String phoneNumber;
	
	/** The date. */
	protected Date date;
	
	public final String getId() {
		return this.id;
	}

	public final void setId(final String id) {
		this.id = id;
	}

	/**
	 * Gets the name.
	 *
	 * @return the name
	 */
	public final String getName() {
		return this.name;
	}
	
	/**
	 * Sets the name.
	 *
	 * @param name the new name
	 */
	public final void setName(final String name) {
		this.name = name;
	}
	
	/**
	 * Gets the thread ids.
	 *
	 * @return the thread ids
	 */
	public final Set<Long> getThreadIds() {
		// The stored set itself is returned, so changes by the caller show up here.
		return this.threadIds;
	}
	
	/**
	 * Sets the thread ids.
	 *
	 * @param threadIds the new thread ids
	 */
	public final void setThreadIds(final Set<Long> threadIds) {
		// The set is kept as given, so later changes by the caller alter this conversation.
		this.threadIds = threadIds;
	}
	
	/**
	 * Gets the address.
	 *
	 * @return the address
	 */
	public final String getAddress() {
		return address;
	}

	/**
	 * Sets the address.
	 *
	 * @param address the new address
	 */
	public final void setAddress(final String address) {
		this.address = address;
	}

	/**
	 * Gets the date.
	 *
	 * @return the date
	 */
	public final Date getDate() {
		return date;
	}

	/**
	 * Sets the date.
	 *
	 * @param date the new date
	 */
	public final void setDate(final Date date) {
		this.date = date;
	}
	
	/**
	 * Test an intersection of the thread ids.
	 *
	 * @param threadIds to be tested
	 * @return true, if successful
	 */
    public final boolean intersectsThreadIds(final Set<Long> threadIds) {
    	// True when at least one id is shared; an empty set gives false. Callers should check
    	// hasThreadIds first, since Collections.disjoint throws on null.
    	return !Collections.disjoint(this.threadIds, threadIds);
    }
    
    /**
     * Checks for thread ids.
     *
     * @return true, if successful
     */
    public final boolean hasThreadIds() {
    	// Null and empty both count as having no ids.
    	return ((null != threadIds) && (!threadIds.isEmpty()));
    }
}
