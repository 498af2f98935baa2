/* Stand-in for the content repository server's JCR implementation (no public artifact): the results a query
   found, page by page,, with the error that ended the query early, if any. */
package com.ibm.icm.jcr.query;

import javax.jcr.RepositoryException;

public interface QueryResultIterator extends javax.jcr.query.QueryResultIterator {
    RepositoryException getError();

    /** Whether the page read is the last one of the results. */
    boolean isLastPage();

    int getNumberOfLastPage();

    /** How many pages after the current one were looked at. */
    int getNumberOfPagesInquired();

    /** Where the pages start, for the next call of the same query. */
    QueryPagePositions getPagePositions();

    /** The index of the last result read. */
    int getLastIndex();
}
