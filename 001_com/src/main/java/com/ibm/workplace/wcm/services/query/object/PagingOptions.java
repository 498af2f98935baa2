/*
 * Holds a page size, a first page and a count of pages to fetch as a QueryOptions value that can
 * be passed with a query. No value is checked, and each field is zero until its setter is called.
 */
package com.ibm.workplace.wcm.services.query.object;

public class PagingOptions implements QueryOptions 
{
    private int pageSize;
    private int firstPage;
    /**
     * This is a count of pages, not of nodes.
     */
    private int pagesToFetch;
    
    public void setPageSize(int pageSize) 
    {
        this.pageSize = pageSize;
    }

    public void setFirstPage(int firstPage) 
    {
        this.firstPage = firstPage;
    }

    public void setPagesToFetch(int pagesToFetch)
    {
        this.pagesToFetch = pagesToFetch;
    }

    public int getPageSize() 
    {
        return pageSize;
    }
    
    public int getFirstPage() 
    {
        return firstPage;
    }

    public int getPagesToFetch() 
    {
        return pagesToFetch;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString()
    {
        return "PagingOptions [firstPage=" + firstPage + ", pageSize=" + pageSize + ", pagesToFetch=" + pagesToFetch
            + "]";
    }
}
