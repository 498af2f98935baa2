package com.ibm.workplace.wcm.services.query;

import com.ibm.icm.jcr.query.QueryPagePositions;

import java.io.Serializable;

/**
 * This class contains all of the necessary query paging values
 */
public class PagingParam implements Serializable
{

	/**
	 * One below Integer.MAX_VALUE, so adding one page to it still fits in an int: (MAX_VALUE - 1)
	 * + 1 = MAX_VALUE.
	 */
	public static int LAST_PAGE_VALUE = Integer.MAX_VALUE - 1;

	/**
	   * current page for paging.
	   * Zero relative.
	   */
	int m_currentPage = 0;
	
	/**
	   * rows per page for paging
	   */
	int m_rowsPerPage = 15;

	/**
	   * total resultset count
	   */
	int m_totalRowCount = -1;

	/**
	 * Actual number of pages for this result set.
	 * Always Zero relative. 
	 */
	int m_numberOfPages = -1;   

	/**
	   * number of rows on the returned page
	   */
	int m_rowsDisplayed = -1;

	/**
	   * position markers
	   */
	transient Object m_pagePositions = null;

	/**
	   * true to keep page position markers
	   */
	boolean m_keepPagePositions = false;
	
	/**
	 * The number of pages to inquire Pool for the next page marker
	 */
	int m_pagesToInquire = 10;

	/**
	 * A flag to indicate if this page is the last one or not
	 */
	boolean m_isLastPage = false;

	/**
	 * A flag to indicate if this page is using the temporary override or not
	 */
	private boolean m_overridePagingBehaviour = false;

	/**
	 * Property to work with Override APIs as to set the NumberOfPages parameter
	 */ 
	private int m_numberOfPagesOverride = 0;
	
	/**
	 * Property to work with Override APIs as to set the currentPage parameter
	 */ 
	private int m_currentPageOverride = 0;	

	/**
	 * Property to work with Override APIs as to set the lastPage parameter
	 */ 
	private boolean m_lastPageOverride = false;

    /**
     * Pagination type
     */
    private QueryOptions.PaginationType m_paginationType = QueryOptions.PaginationType.PagePagination;

	/**
	 * Defaults are page 0 and 15 rows per page. The counts stay -1 until they are set.
	 */
	public PagingParam()
	{

	}

	/**
	 * @return Returns the currentPage.
	 */
	public int getCurrentPage() {
		return m_currentPage;
	}
	/**
	 * @param currentPage The currentPage to set.
	 * Zero relative.
	 */
	public void setCurrentPage(int currentPage) {
		// Negative pages are clamped to 0 rather than rejected, so setCurrentPage(-3) selects the
		// first page. No upper bound is checked against numberOfPages.
		if (currentPage < 0) {
			m_currentPage = 0;
		} else {
			m_currentPage = currentPage;
		}
	}
	
	/**
	 * @return Returns the numberOfPages.
	 * Zero relative.
	 */
	public int getNumberOfPages() {
		return m_numberOfPages;
	}
	/**
	 * @param numberOfPages The numberOfPages to set.
	 * Zero relative
	 */
	public void setNumberOfPages(int numberOfPages) {
		// Stored as given with no clamping. The initial -1 stays until a caller sets a count.
		m_numberOfPages = numberOfPages;
	}
	/**
	 * @return Returns the rowsDisplayed.
	 */
	public int getRowsDisplayed() {
		return m_rowsDisplayed;
	}
	/**
	 * @param rowsDisplayed The rowsDisplayed to set.
	 */
	public void setRowsDisplayed(int rowsDisplayed) {
		m_rowsDisplayed = rowsDisplayed;
	}
	/**
	 * @return Returns the rowsPerPage.
	 */
	public int getRowsPerPage() {
		return m_rowsPerPage;
	}
	/**
	 * @param rowsPerPage The rowsPerPage to set.
	 */
	public void setRowsPerPage(int rowsPerPage) {
		// Not validated: zero or negative values are stored as given.
		m_rowsPerPage = rowsPerPage;
	}
	/**
	 * @return Returns the totalRowCount.
	 */
	public int getTotalRowCount() {
		return m_totalRowCount;
	}
	/**
	 * @param totalRowCount The totalRowCount to set.
	 */
	public void setTotalRowCount(int totalRowCount) {
		m_totalRowCount = totalRowCount;
	}

	/**
	 * get page position markers
	 */
	protected Object getPagePositions() {
		// The field is transient, so the markers are not serialized. A deserialized instance
		// returns null here.
		return m_pagePositions;
	}

	/**
	 * set page position markers
	 */
	protected void setPagePositions(QueryPagePositions positions) {
		m_pagePositions = positions;
	}
	
	/**
	 * Dropping the markers also returns to page 0 and stops keeping markers. This leaves the
	 * object with no markers, on the first page, and not set to keep them.
	 */
	public void clearPagePositions() {
		m_pagePositions = null;
		setCurrentPage(0);
		setKeepPagePositions(false);
	}

	public boolean isLastPage() {
		return m_isLastPage;
	}

	public void setLastPage(boolean newLastPage) {
		m_isLastPage = newLastPage;
	}

	public int getPagesToInquire() {
		return m_pagesToInquire;
	}

	public void setPagesToInquire(int pagesToInquire) {
		m_pagesToInquire = pagesToInquire;
	}

	/**
	 * true to keep page position markers
	 */
	public boolean isKeepPagePositions() {
		return m_keepPagePositions;
	}
	/**
	 * set true to keep page position markers
	 */
	public void setKeepPagePositions(boolean keepPagePositions) {
		m_keepPagePositions = keepPagePositions;
	}
	/**
	 * Leaves out the override values, the pagination type and the position markers.
	 */
	public String toString() {
		StringBuffer result = new StringBuffer();

		result.append("PagingParam[");
		result.append("currentPage[" + m_currentPage + "], ");
		result.append("isLastPage[" + m_isLastPage + "], ");
		result.append("keepPagePositions[" + m_keepPagePositions + "], ");
		result.append("numberOfPages[" + m_numberOfPages + "], ");
		result.append("pagesToInquire[" + m_pagesToInquire + "], ");
		result.append("rowsDisplayed[" + m_rowsDisplayed + "], ");
		result.append("rowsPerPage[" + m_rowsPerPage + "], ");
		result.append("totalRowCount[" + m_totalRowCount + "]]");
		
		return result.toString();
	}

	/**
	 * Activate or de-activate the paging override
	 *  
	 * @param overridePagingBehaviour the overridePagingBehaviour to set
	 */
	public void setOverridePagingBehaviour(boolean overridePagingBehaviour) {
		// The override values live in separate fields. Setting them does not change currentPage,
		// numberOfPages or isLastPage.
		m_overridePagingBehaviour = overridePagingBehaviour;
	}

	/**
	 * @return the overridePagingBehaviour
	 */
	public boolean isOverridePagingBehaviour() {
		return m_overridePagingBehaviour;
	}

	/**
	 * @param numberOfPagesOverride the numberOfPagesOverride to set
	 */
	public void setNumberOfPagesOverride(int numberOfPagesOverride) {
		m_numberOfPagesOverride = numberOfPagesOverride;
	}

	/**
	 * @return the numberOfPagesOverride
	 */
	public int getNumberOfPagesOverride() {
		return m_numberOfPagesOverride;
	}

	/**
	 * @param currentPageOverride the currentPageOverride to set
	 */
	public void setCurrentPageOverride(int currentPageOverride) {
		m_currentPageOverride = currentPageOverride;
	}

	/**
	 * @return the currentPageOverride
	 */
	public int getCurrentPageOverride() {
		return m_currentPageOverride;
	}

	/**
	 * @param lastpageOverride the lastPageOverride to set
	 */
	public void setLastPageOverride(boolean lastpageOverride) {
		m_lastPageOverride = lastpageOverride;
	}

	/**
	 * @return the lastPageOverride
	 */
	public boolean islastPageOverride() {
		return m_lastPageOverride;
	}

    public void setPaginationType(QueryOptions.PaginationType paginationType) {
        m_paginationType = paginationType;
    }
    
    public QueryOptions.PaginationType getPaginationType() {
    	return m_paginationType;
    }
}
