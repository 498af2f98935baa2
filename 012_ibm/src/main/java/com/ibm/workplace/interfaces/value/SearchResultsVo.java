package com.ibm.workplace.interfaces.value;

import com.ibm.workplace.interfaces.exception.SearchException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Collection of search results. A single search round (query) can generate multiple SearchResults to represent
 * the grouping of search results.
 */
public class SearchResultsVo extends AbstractVo implements Serializable 
{
    
	static final long serialVersionUID = -4261523196608629673L;
	
	private String 			_type = null;
	private String 			_id = null;
	private String			_query = null;
    private String          _scope = null;
    private int             _totalHits = 0;
	private int             _offset = 0;
	private ArrayList       _values = new ArrayList();
	private String			_page;
	private String			_portlet;
	/**
	 * null means the search succeeded. isSuccessful depends on this.
	 */
	private SearchException _error = null;
	
	public SearchResultsVo() {
		super();
	}
	
	/**
	 * Get the results type.
	 * 
	 * @return String the results type
	 */
	public String getType() {
		return _type;
	}
	
	/**
	 * Set the results type.
	 *
	 * @param String results type
	 */
	public void setType(String type) {
		_type = type;
	}
	
	/**
	 * Get the results ID.
	 * 
	 * @return String the results ID
	 */
	public String getId() {
		return _id;
	}
	
	/**
	 * Set the results ID. Should uniquely identify the source for the 
	 * results.
	 *
	 * @param String results ID
	 */
	public void setId(String id) {
		_id = id;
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
	 * Set the query used to generate the results.
	 *
	 * @param String the query string
	 */
	public void setQuery(String query) {
		_query = query;
	}
	
    /**
     * Get the scope.
     * 
     * @return String the scope
     */
    public String getScope() {
        return _scope;
    }
    
    /**
     * Set the scope.
     *
     * @param String scope
     */
    public void setScope(String scope) {
        _scope = scope;
    }

	
	/**
	 * Add a result heading. This is a human-consumable column header text
	 * to be used when displaying these results in tabular form. These headings
	 * correspond to keys that are used in the property bags for accessing
	 * the actual result values.
	 *
	 * @param String heading
	 */
	public void addHeading(String heading) {
		// The heading itself becomes the property key. "HeadingKey" is only a marker value. Adding
		// the same heading twice leaves one entry.
		setPropertyString(heading, "HeadingKey");
	}
	
	/**
	 * Get an iterator over the headings for these results.
	 * 
	 * @return Iterator iterator over headings
	 */
	public Iterator getHeadings() {
		// Returns every key in the property bag. Anything else written to the bag through the
		// inherited setters also appears as a heading. Order follows the bag, not the order of
		// addHeading calls.
		return getProperties().keySet().iterator();
	}

    /**
     * Get the total number of results that could be obtained from
     * repeated calls to the methods that generated these results.
     * 
     * @return int total number of results
     */
    public int getTotalHitCount()
    {
    	// Counts all matches across every result set. getResultCount counts only this set, so 250
    	// total hits with offset 100 and 50 results means this set holds matches 100 to 149.
    	return _totalHits;
    }

    /**
     * Set the total number of results that could be obtained from
     * repeated calls to the methods that generated these results.
     * 
     * @param int total number of results
     * @return none
     */
    public void setTotalHitCount(int count)
    {
    	_totalHits = count;
    }

    /**
     * Get the offset within the total results corresponding to the first result
     * in this set.
     * 
     * @return int offset of first result in this set relative to other result sets
     */
    public int getOffset()
    {
    	return _offset;
    }

    /**
     * Set the offset for the first result in this set, relative to offsets for
     * other result sets.
     * 
     * @param int offset of first result in this set relative to other result sets
     * @return none
     */
    public void setOffset(int offset)
    {
    	_offset = offset;
    }


	
	/**
	 * Get count of results.
	 * 
	 * @return the count of the search results
	 */
	public int getResultCount() {
		// Size of this set only. It can be less than getTotalHitCount.
		return _values.size();
	}

	/**
	 * Add a search result.
	 * 
	 * @return true if the result was added
	 */
	public boolean addResult(SearchResultVo result) {
		// ArrayList.add always returns true. Duplicates and null are kept.
		return _values.add(result);
	}

	/**
	 * Get an iterator over the search results.
	 * 
	 * @return Iterator iterator over the results
	 */
	public Iterator getResults() {
		// The iterator is over the live list. Calling addResult while iterating makes the next
		// step throw ConcurrentModificationException.
		return _values.iterator();
	}

	/**
	 * Get direct navigation page for the portlet. By default this is empty.
	 *
	 * @return the page id
	 */
	public String getTargetPageId() 
	{
		return _page;
	}
	
	/**
	 * Set direct navigation page for the portlet. By default this is empty.
	 *
	 * @param String pageId page id to send user to
	 */
	public void setTargetPageId(String pageId) 
	{
		_page = pageId;
	}
	
	/**
	 * Get direct navigation portlet id. By default this is empty.
	 *
	 * @return String the portlet id
	 */
	public String getTargetPortletId() 
	{
		return _portlet;
	}
	
	/**
	 * Set direct navigation portlet id. By default this is empty.
	 *
	 * @param String portletId portlet id to send user to
	 */
	public void setTargetPortletId(String portletId) 
	{
		_portlet = portletId;
	}

	/**
	 * Get base exception if any was thrown when handling this search request at
	 * the service level.
	 *
	 * @return SearchException
	 */
	public SearchException getError() 
	{
		return _error;
	}

	/**
	 * Set base exception information if any thrown when handling this search request at
	 * the service level.
	 *
	 * @param SearchException
	 */
	public void setError(SearchException err) 
	{
		_error = err;
	}

    /**
     * True exactly when no error has been set. Clearing the error with setError(null) makes it
     * true again.
     */
    public boolean isSuccessful() 
    {
    	return _error == null;
    }
    
    /**
     * Same value exposed under a get-prefixed name.
     */
    public boolean getIsSuccessful() 
    {
    	return isSuccessful();
    }
}
