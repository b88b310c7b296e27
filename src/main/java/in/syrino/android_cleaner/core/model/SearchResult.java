package in.syrino.android_cleaner.core.model;

import android.app.SearchableInfo;

/** The Class SearchResult. */
public final class SearchResult {
	
	/** The row id. */
	public final long rowId;
	
	/** The query. */
	public final String query;
	
	/** The searchable info. */
	public final SearchableInfo searchableInfo;
	
	/**
	 * Instantiates a new search result.
	 *
	 * @param rowId the row id
	 * @param query the query
	 * @param searchableInfo the searchable info
	 */
	public SearchResult(final long rowId, final String query, final SearchableInfo searchableInfo) {
		super();
		// All fields are final and set only here, so they never change afterward.
		this.rowId = rowId;
		this.query = query;
		this.searchableInfo = searchableInfo;
	}
}
