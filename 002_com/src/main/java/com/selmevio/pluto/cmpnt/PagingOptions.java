/*
 * Serializable holder of paging defaults: max result pages, read-ahead, start page and elements
 * per page, each starting at its public constant and changed through setters that do no range
 * checks.
 */
package com.selmevio.pluto.cmpnt;

import java.io.Serializable;

public class PagingOptions implements Serializable
{
	
	public static final int ELEMENTS_PER_PAGE_DEFAULT = 10;
	public static final int START_PAGE_DEFAULT = 1;
	public static final int MAX_RESULT_PAGES_DEFAULT = 10;
	public static final int READ_AHEAD_DEFAULT = 10;
	
	private int m_defaultMaxPages = MAX_RESULT_PAGES_DEFAULT;
	private int m_defaultReadAhead = READ_AHEAD_DEFAULT;
	private int m_startPage = START_PAGE_DEFAULT;
	private int m_defaultElementsPerPage = ELEMENTS_PER_PAGE_DEFAULT;

    public int getDefaultMaxPages()
    {
        return m_defaultMaxPages;
    }

    public void setDefaultMaxPages(int defaultMaxPages)
    {
        this.m_defaultMaxPages = defaultMaxPages;
    }

    public int getDefaultReadAhead()
    {
        return m_defaultReadAhead;
    }

    public void setDefaultReadAhead(int defaultReadAhead)
    {
        this.m_defaultReadAhead = defaultReadAhead;
    }

    public int getStartPage()
    {
        return m_startPage;
    }

    public void setStartPage(int startPage)
    {
        this.m_startPage = startPage;
    }
    
    /**
     * Gives the total item cap as max pages times page size; the defaults give 10 x 10 = 100. A
     * page size of zero or less means no cap and returns Integer.MAX_VALUE, while a max page count
     * of 0 with a positive page size gives 0. A product above Integer.MAX_VALUE wraps around.
     */
    public int getMaxItems() {
    	return m_defaultElementsPerPage > 0 ? m_defaultMaxPages * m_defaultElementsPerPage : Integer.MAX_VALUE;
    }
	
    public int getDefaultElementsPerPage()
    {
        return m_defaultElementsPerPage;
    }
    
    public void setDefaultElementsPerPage(int defaultElementsPerPage)
    {
        this.m_defaultElementsPerPage = defaultElementsPerPage;
    }

}
