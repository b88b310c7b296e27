package in.syrino.android_cleaner.core.model;

import java.util.Collections;
import java.util.Set;

public final class SearchQuery
{
	public final String text;

	public final Set<Long> ids;

	/**
	 * Empty text and an immutable empty id set.
	 */
	public SearchQuery()
	{
		this("", Collections.<Long> emptySet());
	}

	/**
	 * Stores the given set as-is, so later changes to it are visible here.
	 */
	public SearchQuery(String text, Set<Long> ids)
	{
		this.text = text;
		this.ids = ids;
	}
}
