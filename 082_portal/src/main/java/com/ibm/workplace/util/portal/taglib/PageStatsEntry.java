package com.ibm.workplace.util.portal.taglib;

/**
 * Holds the paging statistics of a paged data source: the index range of the
 * current page, the total number of entries and the page counts.
 */
public class PageStatsEntry
{
    /**
     * The index's for each page and the total number of records
     */
    private int _startIndex;

    /**
     * Start and end are both 1-based; when the page is empty the end index is 0.
     */
    private int _endIndex;

    private int _totalEntries;

    /**
     * Counts from 1, as the data source's page numbers do.
     */
    private int _currentPage;

    private int _totalPages;

    /**
     * Constructor
     * 
     * @param startIndex
     *            index of the first entry on the current page
     * @param endIndex
     *            index of the last entry on the current page
     * @param totalEntries
     *            total number of entries
     * @param currentPage
     *            current page number
     * @param totalPages
     *            total number of pages
     */
    public PageStatsEntry(int startIndex, int endIndex, int totalEntries,
                    int currentPage, int totalPages)
    {
	// Each value is stored as given. Nothing checks how the values relate, so start may exceed end
	// or the page number may exceed the page count.
	setStartIndex(startIndex);
	setEndIndex(endIndex);
	setTotalEntries(totalEntries);
	setCurrentPage(currentPage);
	setTotalPages(totalPages);
    }
    
    public int getStartIndex() { return _startIndex; }

    public void setStartIndex(int startIndex) {
        _startIndex = startIndex;
    }
    
    public int getEndIndex() { return _endIndex; }

    public void setEndIndex(int endIndex) {
        _endIndex = endIndex;
    }
    
    public int getTotalEntries() { return _totalEntries; }

    public void setTotalEntries(int totalEntries) {
        _totalEntries = totalEntries;
    }
    
    public int getCurrentPage() { return _currentPage; }

    public void setCurrentPage(int currentPage) {
        _currentPage = currentPage;
    }
    
    public int getTotalPages() { return _totalPages; }

    public void setTotalPages(int totalPages) {
        _totalPages = totalPages;
    } 
}
