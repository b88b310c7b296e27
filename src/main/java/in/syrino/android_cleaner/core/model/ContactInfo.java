/*
 * Pairs a contact name with a set of Long ids; the no-argument form gives an empty placeholder.
 */
package in.syrino.android_cleaner.core.model;

import java.util.Collections;
import java.util.Set;

public final class ContactInfo
{
	public final String name;

	public final Set<Long> ids;

	/**
	 * Empty name and an immutable empty id set.
	 */
	public ContactInfo()
	{
		this("", Collections.<Long> emptySet());
	}

	/**
	 * Stores the given set as-is, so later changes to it are visible here.
	 */
	public ContactInfo(String name, Set<Long> ids)
	{
		this.name = name;
		this.ids = ids;
	}
}
