package com.ibm.workplace.learning.lms.data.coursecatalog;

import com.ibm.learning.common.data.BaseLearningDataObject;

/**
 * The results of performing a course searching.
 */
public final class SearchResponse extends BaseLearningDataObject
{
	private static final long serialVersionUID = 1L;

	/**
	 * Set to true when an error occurred in the full text index during
	 * the search.
	 */
	boolean fullTextIndexFailure;
	
	/**
	 * The results of the searching.
	 */
	SearchResponseBean[] results;
	
	public SearchResponse()
	{
		// The no-arg form starts with an empty array rather than null. The other constructors and
		// setResults store whatever array is passed, including null.
		results = new SearchResponseBean[0];
	}

	public SearchResponse(SearchResponseBean[] results)
	{
		this.results = results;
	}
	
	public SearchResponse(SearchResponseBean[] results, boolean fullTextIndexFailure)
	{
		this.results = results;
		this.fullTextIndexFailure = fullTextIndexFailure;
	}	
	
	/**
	 * Return whether a full text index failure has occurred
	 * @return true iff a full text index failure has occurred
	 */
	public final boolean isFullTextIndexFailure()
	{
		return fullTextIndexFailure;
	}
	
	/**
	 * Set whether a full text index failure has occurred.
	 * @param fullTextIndexFailure whether a full text index failure has occurred
	 */
	public final void setFullTextIndexFailure(boolean fullTextIndexFailure)
	{
		this.fullTextIndexFailure = fullTextIndexFailure;
	}	
		
	/**
	 * Returns the results of the search.
	 * @return the results of the search
	 */
	public final SearchResponseBean[] getResults()
	{
		return results;
	}
	
	/**
	 * Sets the results of the search.
	 * @param results the results of the search operation
	 */
	public final void setResults(SearchResponseBean[] results)
	{
		this.results = results;
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		// A null array produces an empty string.
		for (int i = 0; results != null && i < results.length; i++) {
			if (i > 0) {
				buffer.append(", ");
			}
			// Each element must be non-null, or this call throws a NullPointerException.
			buffer.append(results[i].toString());
		}
		return buffer.toString();
	}
	
}
