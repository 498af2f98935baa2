package com.ibm.workplace.wcm.api.query;

/**
 * Iterates over the pages of a query result.
 */
public interface PageIterator<T>
{
    public int getPageSize();

    public ResultIterator<T> seekToPage(int p_page) throws QueryStructureException, IllegalArgumentException;

    public boolean hasNext();

    public ResultIterator<T> next() throws QueryStructureException;
}
