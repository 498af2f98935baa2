/* Stand-in for the content repository server's JCR implementation (no public artifact): Called members only. */
package com.ibm.icm.jcr.query;

import java.util.Map;
import javax.jcr.RepositoryException;

public interface Query extends javax.jcr.query.Query {
    void setOption(String name, String value);

    /** Reads the page of the number (from 1) with the number of results a page; the pages after it are counted up to the number to inquire. */
    void setPaginationOptions(int page, int pageSize, int arg2, int pagesToInquire, QueryPagePositions positions);

    /** Reads the number of results from the index (from 1); the nodes after them are counted up to the number to inquire. */
    void setIndexPaginationOptions(short mode, int startIndex, int count, int pagesToInquire, QueryPagePositions positions);

    void setPermissionsFilter(long permissions);

    void setQueryResultListener(QueryResultListener listener);

    /** Runs the query; the flags say whether to check access, prefetch references and include paths; the map names the properties to fetch. */
    javax.jcr.query.QueryResultIterator execute(boolean checkAccess, boolean prefetchReferences, boolean includePaths, Map propertiesToRetrieve) throws RepositoryException;

    /** Runs the query; the flags say whether to check access and prefetch references. */
    javax.jcr.query.QueryResultIterator execute(boolean checkAccess, boolean prefetchReferences) throws RepositoryException;
}
