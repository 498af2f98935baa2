package com.ibm.workplace.db.persist;

import java.io.Serializable;
import java.sql.SQLException;

/**
 * Pages through the result of a query. Pages count from 0; the current page starts at -1, so
 * the first getNextPage() returns page 0, and setCurrentPageNum(-1) starts a new pass. At most
 * getMaxSize() records are paged through.
 */
public interface PageIterator extends Serializable
{
    /**
     * Makes the given page the current one and returns its rows.
     */
    RowSet getPageByNumber(int pageNum) throws MappingException, SQLException;

    RowSet getNextPage() throws MappingException, SQLException;

    RowSet getPreviousPage() throws MappingException, SQLException;

    boolean hasNextPage();

    boolean hasPreviousPage();

    int getPageSize();

    void setPageSize(int pageSize);

    int getCurrentPageNum();

    void setCurrentPageNum(int pageNum);

    int getTotalPages();

    /**
     * The number of records paged through, at most getMaxSize().
     */
    int getNumRecs();

    int getMaxSize();

    void setMaxSize(int maxSize);

    /**
     * True when the query selects more records than getMaxSize().
     */
    boolean isResultBeyondMaxSize();

    /**
     * True when the pages hold mapped objects rather than column values.
     */
    boolean containsDomainObjects();

    /**
     * Reads all records at once and keeps them, so that later pages need no database.
     */
    void toCacheAll();
}
