package com.ibm.workplace.learning.lms.data.coursecatalog;

import com.ibm.learning.common.data.BaseLearningDataObject;

/**
 * A struct for holding the result of a service call for a page of seedlist data.
 */
public class SeedlistResponse extends BaseLearningDataObject
{
	private static final long serialVersionUID = 1L;
	
	/**
	 * Add event type.
	 */
	public static final char EVENT_TYPE_ADD = 'A';
	/**
	 * Update event type.
	 */
	public static final char EVENT_TYPE_UPDATE = 'U';
	/**
	 * Delete event type.
	 */
	public static final char EVENT_TYPE_DELETE = 'D';
	
	/**
	 * <code>true</code> if more pages exist beyond this one.
	 */
	private boolean hasMorePages;
	/**
	 * Results of the seedlist page.
	 */
	private SeedlistResponseBean[] results;
	
	/**
	 * Leaves results null and hasMorePages false, so callers must handle a null results array.
	 */
	public SeedlistResponse()
	{
		super();
	}

	/**
	 * Constructor to set <code>hasMorePages</code> and results.
	 * @param hasMorePages <code>true</code> to indicate there are more pages
	 * @param results the results array
	 */
	public SeedlistResponse(boolean hasMorePages, SeedlistResponseBean[] results)
	{
		this.hasMorePages = hasMorePages;
		this.results = results;
	}
	
	/**
	 * false means this page is the last, and it is also the value when never set.
	 */
	public final boolean hasMorePages()
	{
		return hasMorePages;
	}
	
	public final void setHasMorePages(boolean hasMorePages)
	{
		this.hasMorePages = hasMorePages;
	}
	
	public SeedlistResponseBean[] getResults() {
		return results;
	}
	
	public void setResults(SeedlistResponseBean[] results) {
		this.results = results;
	}

}
