package com.ibm.workplace.util.portal.taglib;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Vector;

/**
 * A utility class that manages a data source and provides functionality for
 * accessing the data source in a paged environment. <br>
 * <br>
 * Supports the following JavaBeans/Objects: <br>
 * Collection - Must contain at least one element. <br>
 * Map - Must contain at least one mapping. <br>
 * Iterator - Must contain at least one element. <br>
 * Array - Must contain at least one element. <br>
 * Enumeration - Must contain at least one element.
 */
public class PagedDataSource
{
    private String _dataSrcAttribute = "";

    private Object _dataSrcObj = null;

    private Collection _dataSrcCol = null;

    private Map _dataSrcMap = null;

    private Enumeration _dataSrcEnum = null;

    private Iterator _dataSrcIter = null;

    private Object _currentElement = null;

    private int _currentPageNum;

    private int _lastPageNum;

    private int _maxPageNum;

    private int _pageSize;

    private int _rowCount;

    /**
     * Marks an unset page size or page number. A page size of NONE turns paging off.
     */
    public final static int NONE = -1;

    /**
     * Constructor
     */
    public PagedDataSource()
    {
	setCurrentPageNum(1); // Starts on page one by default
	setPageSize(NONE);
	setMaxPageNum(NONE); // Number of pages required to (max) record index
	setLastPageNum(NONE); // Maximum page num found at current index
	setRowCount(0); // Number of elements on current page
    }

    /**
     * Sets the data source to a JavaBean that is supported
     * 
     * @param dataSrc
     */
    public void setDataSourceObject(Object dataSrc)
    {
	// The raw object is kept even when its type is unsupported or it is empty. In that case
	// getDataSourceObject returns it while hasDataSource may be false.
	_dataSrcObj = dataSrc;
	if (dataSrc != null)
	{
	    // The order decides which interface wins for objects that implement several of them;
	    // Collection is tested first.
	    if (dataSrc instanceof Collection)
	    {
		setDataSourceCollection((Collection) dataSrc);
	    }
	    else if (dataSrc instanceof Map)
	    {
		setDataSourceMap((Map) dataSrc);
	    }
	    else if (dataSrc instanceof Iterator)
	    {
		setDataSourceIterator((Iterator) dataSrc);
	    }
	    else if (dataSrc instanceof Enumeration)
	    {
		setDataSourceEnumeration((Enumeration) dataSrc);
	    }
	    else if (dataSrc.getClass().isArray())
	    {
		setDataSourceArray(toObjectArray(dataSrc));
	    }
	}
    }

    /**
     * Returns the object set as the data source
     */
    public Object getDataSourceObject()
    {
	return _dataSrcObj;
    }

    /**
     * Sets the data source to a Collection if it contains at least one element
     * 
     * @param dataSrc
     */
    public void setDataSourceCollection(Collection dataSrc)
    {
	// Initializes the data source only if the collection is not null
	if (dataSrc != null)
	{
	    // An empty collection is not taken up, and the fields set by an earlier data source stay
	    // as they were.
	    if (dataSrc.size() > 0)
	    {
		_dataSrcCol = dataSrc;
		// Only a List yields a ListIterator, and only a ListIterator allows paging. Other
		// collections are read forward only.
		if (_dataSrcCol instanceof List)
		{
		    _dataSrcIter = ((List) _dataSrcCol).listIterator();
		}
		else
		{
		    _dataSrcIter = _dataSrcCol.iterator();
		}
		// Kept so resetToBegin can build a fresh iterator from the stored object.
		_dataSrcObj = _dataSrcCol;
	    }
	}
    }

    /**
     * Sets the data source to the contents of an array as a list if it
     * contains at least one element
     * 
     * @param dataSrc
     */
    public void setDataSourceArray(Object[] dataSrc)
    {
	// Only set if the array is not null and has at least one entry
	if ((dataSrc != null) && (dataSrc.length > 0))
	{
	    // Attempt to convert array data source to a list data source
	    try
	    {
		// Arrays.asList returns a List view of the array, so an array source can be paged like a
		// List.
		setDataSourceCollection(Arrays.asList(dataSrc));
	    }
	    catch (ClassCastException e)
	    {
		// The data source is left unchanged
	    }
	}
    }

    /**
     * Returns the array as an Object array, boxing the elements of a
     * primitive array
     * 
     * @param array
     */
    private static Object[] toObjectArray(Object array)
    {
	if (array instanceof Object[])
	{
	    return (Object[]) array;
	}
	Object[] boxed = new Object[Array.getLength(array)];
	for (int i = 0; i < boxed.length; i++)
	{
	    boxed[i] = Array.get(array, i);
	}
	return boxed;
    }

    /**
     * Returns the Collection set as the data source
     */
    public Collection getDataSourceCollection()
    {
	return _dataSrcCol;
    }

    /**
     * Returns true if a data source Collection has been set
     */
    public boolean hasDataSourceCollection()
    {
	return _dataSrcCol != null;
    }

    /**
     * Sets the data source to a Map if it contains at least one mapping
     * 
     * @param dataSrc
     */
    public void setDataSourceMap(Map dataSrc)
    {
	// Initializes the data source only if the map is not null
	if (dataSrc != null)
	{
	    // The entry-set iterator is not a ListIterator, so a Map is never paged, and next()
	    // returns Map.Entry objects.
	    if (dataSrc.size() > 0)
	    {
		_dataSrcMap = dataSrc;
		// Converts the entry set into an Iterator for a common interface
		_dataSrcIter = _dataSrcMap.entrySet().iterator();
		_dataSrcObj = _dataSrcMap;
	    }
	}
    }

    /**
     * Returns the Map set as the data source
     */
    public Map getDataSourceMap()
    {
	return _dataSrcMap;
    }

    /**
     * Returns true if a data source Map has been set
     */
    public boolean hasDataSourceMap()
    {
	return _dataSrcMap != null;
    }

    /**
     * Sets the data source to an iterator if it contains at least one object
     * 
     * @param dataSrc
     */
    public void setDataSourceIterator(Iterator dataSrc)
    {
	// Initializes the data source only if the iterator is not null
	if (dataSrc != null)
	{

	    // Only accepts the iterator if it contains at least one entry
	    if (dataSrc.hasNext())
	    {
		// The caller's iterator is used as it stands, sharing its position with the caller. Paging
		// stays off unless it is itself a ListIterator.
		_dataSrcIter = dataSrc;
		_dataSrcObj = _dataSrcIter;
	    }
	   
	}
    }

    /**
     * Returns the iterator set as the data source
     */
    public Iterator getDataSourceIterator()
    {
	return _dataSrcIter;

    }

    /**
     * Returns true if a data source iterator has been set
     */
    public boolean hasDataSourceIterator()
    {
	return _dataSrcIter != null;
    }

    /**
     * Sets the data source to an enumeration if it contains at least one
     * object
     * 
     * @param dataSrc
     */
    public void setDataSourceEnumeration(Enumeration dataSrc)
    {
	// Initializes the data source only if the enumeration is not null
	if (dataSrc != null)
	{

	    // Only accepts the enumeration if it contains at least one entry
	    if (dataSrc.hasMoreElements())
	    {
		_dataSrcEnum = dataSrc;
		// Wrapped so hasNext() and next() can treat every kind of source as an Iterator.
		_dataSrcIter = new EnumIterator(_dataSrcEnum);
		_dataSrcObj = _dataSrcEnum;
	    }
	}
    }

    /**
     * Returns the Enumeration set as the data source
     */
    public Enumeration getDataSourceEnumeration()
    {
	return _dataSrcEnum;
    }

    /**
     * Returns true if a data source enumeration has been set
     */
    public boolean hasDataSourceEnumeration()
    {
	return _dataSrcEnum != null;
    }

    /**
     * Returns true if a data source has been set
     */
    public boolean hasDataSource()
    {
	// Every accepted non-empty source sets an iterator, so this covers all source types.
	return _dataSrcIter != null;
    }

    /**
     * True if there is a next element in the data source
     * 
     * @return True if next element, false otherwise.
     */
    public boolean hasNext()
    {
	// On a paged source this returns false once the page holds pageSize rows, even if more
	// elements follow. nextPage must be called to continue.
	boolean rc = false;

	if (hasDataSourceIterator())
	{
	    // If the current page is full, then return false
	    if (!isPageFull())
	    {
		rc = _dataSrcIter.hasNext();
	    }
	}
	return rc;
    }

    /**
     * Returns the next element in the iterator.
     * 
     * Enumeration support In order for enumerator to support paging, it is
     * wrapped in an Iterator.
     * 
     * Map supoport In order to make the process generic, the Map is converted
     * to an Iterator iterating over an entry set of the Map.
     * 
     * @return The next Object.
     */
    public Object next()
    {
	// Reset first, so currentElement() returns null after a call past the end.
	_currentElement = null;

	// Calls next() on the iterator
	if (hasDataSourceIterator() && (_dataSrcIter.hasNext()))
	{
	    _currentElement = _dataSrcIter.next();
	    // The row count drives isPageFull and tells resetToPage how far to step back.
	    incrementRowCount(); // Incrementes the row count
	}
	return _currentElement;
    }

    /**
     * Returns the current element
     * 
     * @return the element last returned by next()
     */
    public Object currentElement()
    {
	return _currentElement;
    }

    /**
     * Clears the data source
     */
    public void clearDataSource()
    {
	_dataSrcAttribute = "";
	_dataSrcObj = null;
	_dataSrcCol = null;
	_dataSrcMap = null;
	_dataSrcEnum = null;
	_dataSrcIter = null;
	_currentElement = null;
    }

    /**
     * True if a page size is set and the data source supports a list
     * iterator
     * 
     * @return True if paging is enabled.
     */
    public boolean isPagingEnabled()
    {
	// Page moves step backwards, so paging needs both a page size and a ListIterator.
	return (getPageSize() != NONE) && (_dataSrcIter instanceof ListIterator);
    }

    /**
     * Sets the current page #
     * 
     * @param currentPage
     */
    public void setCurrentPageNum(int currentPage)
    {
	_currentPageNum = currentPage;
    }

    /**
     * Current page num of result set
     * 
     * @return int
     */
    public int getCurrentPageNum()
    {
	return _currentPageNum;
    }

    /**
     * Sets the last page number for determining if a next page record exists
     * 
     * @param lastPage
     */
    public void setLastPageNum(int lastPage)
    {
	_lastPageNum = lastPage;
    }

    /**
     * Last page num of result set
     * 
     * @return int
     */
    public int getLastPageNum()
    {
	return _lastPageNum;
    }

    /**
     * Sets the page size
     * 
     * @param pageSize
     */
    public void setPageSize(int pageSize)
    {
	_pageSize = pageSize;
    }

    /**
     * Current page size of each page
     * 
     * @return int
     */
    public int getPageSize()
    {
	return _pageSize;
    }

    /**
     * Sets the maximum page number
     * 
     * @param maxPage
     */
    public void setMaxPageNum(int maxPage)
    {
	_maxPageNum = maxPage;
    }

    /**
     * Max page num to iterate the result set
     * 
     * @return int
     */
    public int getMaxPageNum()
    {
	return _maxPageNum;
    }

    /**
     * Set the number of rows on the current page
     * 
     * @param rowCount
     */
    public void setRowCount(int rowCount)
    {
	_rowCount = rowCount;
    }

    /**
     * The number of rows on the current page
     * 
     * @return int
     */
    public int getRowCount()
    {
	return _rowCount;
    }

    /**
     * Increment the number of rows on the current page
     */
    public void incrementRowCount()
    {
	_rowCount++;
    }

    /**
     * Returns true if the current page is full
     * 
     * @return boolean
     */
    public boolean isPageFull()
    {
	// A page size of 0 counts as full at once, so hasNext returns false.
	return (isPagingEnabled()) && (_rowCount >= _pageSize);
    }

    /**
     * Resets the data source to the first position if a paged data source
     */
    public void firstPage()
    {
	if (isPagingEnabled())
	{
	    // Rewinds to the very first element, however far the iterator has advanced.
	    while (((ListIterator) _dataSrcIter).hasPrevious())
	    {
		((ListIterator) _dataSrcIter).previous();
	    }
	    setCurrentPageNum(1);
	    setRowCount(0);
	}
    }

    /**
     * Moves data source position to the last page
     */
    public void lastPage()
    {
	// If the data source supports paging, then keep calling nextPage
	// while it returns true
	if (isPagingEnabled())
	{
	    // Ends because nextPage returns false once no element lies beyond the current page. At
	    // that point nextPage records the current page as the last page.
	    while (nextPage())
	    // Keeps advancing the pages until it cannot advace anymore.
	    {
	    }

	}
    }

    /**
     * Moves data source position to the previous page
     * 
     * @return true if the position was moved
     */
    public boolean previousPage()
    {
	boolean rc = false;
	int i = 0;

	// The iterator is expected to sit at the first element of the current page. For example, with
	// page size 10 on page 3 it moves from index 20 back to 10.
	int pageSize = getPageSize();

	// Only causes a move of the global array if paging is enabled
	if (isPagingEnabled())
	{

	    // Moves position back one page unless already on the first page
	    if (getCurrentPageNum() != 1)
	    {
		// Moves back up to one page size of elements
		for (i = 0; ((ListIterator) _dataSrcIter).hasPrevious()
		    && (i < pageSize); i++)
		{
		    ((ListIterator) _dataSrcIter).previous();
		}

		setCurrentPageNum((getCurrentPageNum() - 1));

		rc = true;
	    }
	    // The row count is cleared even when already on page 1 and nothing moved.
	    setRowCount(0);
	}

	return rc;
    }

    /**
     * Moves data source position to the next page
     * 
     * @return true if the position was moved
     */
    public boolean nextPage()
    {
	boolean rc = false;
	int i = 0;
	// Skips up to pageSize elements from the start of the current page. For example, with page
	// size 10 the iterator moves from index 0 to 10, the first element of page 2. lastPageNum
	// stays NONE until the end is found, so the check below cannot match early.
	int pageSize = getPageSize();

	// Only causes a move of the global array if paging is enabled
	if (isPagingEnabled())
	{
	    // Moves position forward one page
	    if (getCurrentPageNum() != getLastPageNum())
	    {
		// Moves forward one page to the first element of the next page
		for (i = 0; ((ListIterator) _dataSrcIter).hasNext()
		    && (i < pageSize); i++)
		{
		    ((ListIterator) _dataSrcIter).next();
		}

		// Moves only if an element lies beyond the skipped ones. Otherwise the skipped elements
		// are stepped back over again. For example, with 25 entries on page 3 the iterator moves
		// 20 to 25 and back to 20, and page 3 becomes the last page.
		if (((ListIterator) _dataSrcIter).hasNext())
		{
		    setCurrentPageNum((getCurrentPageNum() + 1));
		    rc = true;
		}
		else
		{
		    // Can't move forward (no records left so the last element
		    // read is the last record of the page
		    for (; i > 0; i--)
		    {
			((ListIterator) _dataSrcIter).previous();
		    }
		    setLastPageNum(getCurrentPageNum());
		}
	    }
	    setRowCount(0);
	}

	return rc;
    }

    /**
     * Resets the data source back to the beginning of the current page
     * 
     */
    public void resetDataSource()
    {
	if (isPagingEnabled())
	{
	    // Returns back to the first element the start of the current page
	    resetToPage();
	}
	else
	{
	    // Reinitializes the data source back to the beginning
	    resetToBegin();
	}
    }

    /**
     * Returns the iterator to the start of the current page
     */
    public void resetToPage()
    {
	// Steps back as many elements as next() read on this page. Requires a ListIterator.
	for (int i = getRowCount(); i > 0; i--)
	{
	    if (((ListIterator) _dataSrcIter).hasPrevious())
	    {
		((ListIterator) _dataSrcIter).previous();
	    }
	}
	setRowCount(0);
    }

    /**
     * Reinitializes the iterator to the start of the first page
     */
    public void resetToBegin()
    {
	// Reinitializes the data source from the stored object
	setDataSourceObject(_dataSrcObj);

	// Reset to the first record
	if ((_dataSrcIter != null) && (!_dataSrcIter.hasNext())
		&& (_dataSrcIter instanceof ListIterator))
	{
	    // Runs only for an exhausted ListIterator. A rebuilt Collection iterator already starts at
	    // the first element. A ListIterator source that was used up is not accepted again when
	    // re-set, so it is rewound here instead.
	    while (((ListIterator) _dataSrcIter).hasPrevious())
	    {
		((ListIterator) _dataSrcIter).previous();
	    }
	}
	setRowCount(0);
	setCurrentPageNum(1); // Reset back to page 1
    }

    /**
     * Output the message
     * 
     * @param s
     */
    private void log(String s)
    {
	System.out.println(s);
    }

    /**
     * Trace the message
     * 
     * @param message
     */
    private void trace(String message)
    {
	log(message);
    }
    
    public int getStartIndex() {
	// 1-based index of the first entry on the current page; page 3 with page size 10 gives 21.
	return ((getCurrentPageNum() - 1) * getPageSize())+1;
    }
    
    public int getEndIndex() {
	// Clamped to the total so a short last page ends at the last entry. For example, 25 entries,
	// page 3 of size 10 gives 21 to 25, not 21 to 30.
	int endIndex = getStartIndex()+getPageSize()-1;
	return (endIndex > getTotalEntries()) ? getTotalEntries() : endIndex; 
    }
    
    public int getTotalEntries() {
	int rc = 0;
	
	// Only a Vector source reports a count; every other type yields 0. Then getEndIndex returns 0
	// and PageStatsTag skips its body.
	if((_dataSrcObj != null) && (_dataSrcObj instanceof Vector)) {
	    rc = ((Vector)_dataSrcObj).size(); 
	}
	
	return rc;
    }
    
    public int getTotalPages() {
	// Rounds up so a partial last page counts: 25 entries at 10 per page gives 3 pages.
	double pages = (double)getTotalEntries() / (double)getPageSize();
	
	return (int)Math.ceil(pages);
    }    
}
