package com.ibm.workplace.interfaces.value;

import com.ibm.workplace.interfaces.exception.SearchException;

import java.io.Serializable;
import java.util.Iterator;

/**
 * Search object containing everything from the user-entered query
 * to the retrieved search detail and any errors.
 */
public class SearchVo extends AbstractVo implements Serializable 
{
	
	static final long serialVersionUID = -8008884165137514426L;

	private String 			_query = null;
	private SearchException _error = null;
	
	public SearchVo() {
		super();
	}
	
	/**
	 * Get the query.
	 * 
	 * @return String the query
	 */
	public String getQuery() {
		return _query;
	}
	
	/**
	 * Set the query.
	 *
	 * @param String the query string
	 */
	public void setQuery(String query) {
		_query = query;
	}
	
	/**
	 * Add a named resultset to the container.
	 *
	 * @param SearchResultsVo results
	 */
	public void addResultSet(String key, SearchResultsVo results) {
		// The key is the result set id. Adding under an existing key replaces the earlier set.
		setProperty(key, results);
	}
	
	/**
	 * Get an iterator over the result set IDs.
	 * 
	 * @return Iterator iterator over ids
	 */
	public Iterator getResultSetIds() {
		// Returns every key in the property bag. Any other property written through the base
		// setters would also appear as an id.
		return getProperties().keySet().iterator();
	}

	/**
	 * Get an iterator over the result sets.
	 * 
	 * @return Iterator iterator over result sets
	 */
	public Iterator getResultSets() {
		// Iterates the values of the whole bag. Each value is expected to be a SearchResultsVo
		// added through addResultSet.
		return getProperties().values().iterator();
	}

	/**
	 * Get base exception if any was thrown from the service layer when
	 * handling this request at the top level.
	 *
	 * @return SearchException
	 */
	public SearchException getError() 
	{
		return _error;
	}

	/**
	 * Set base exception information if any thrown at the service
	 * layer when handling this search request at the top level.
	 *
	 * @param SearchException
	 */
	public void setError(SearchException err) 
	{
		_error = err;
	}

    /**
     * Reflects only the top-level error. A result set can carry its own error while this still
     * returns true.
     */
    public boolean isSuccessful() 
    {
    	return _error == null;
    }
    
    public boolean getIsSuccessful() 
    {
    	return isSuccessful();
    }
}
