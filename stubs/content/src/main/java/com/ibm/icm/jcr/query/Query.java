/* Stand-in for the content repository server's JCR implementation (no public artifact): Called members only. */
package com.ibm.icm.jcr.query;

import java.util.Map;
import javax.jcr.RepositoryException;

public interface Query extends javax.jcr.query.Query {
    void setOption(String name, String value);

    void setPaginationOptions(int pageSize, int currentPage, int pagesToInquire, int maxPages, QueryPagePositions positions);

    void setIndexPaginationOptions(short mode, int startIndex, int count, int pagesToInquire, QueryPagePositions positions);

    void setPermissionsFilter(long permissions);

    void setQueryResultListener(QueryResultListener listener);

    /** Runs the query; the flags say whether to check access, prefetch references and include paths; the map names the properties to fetch. */
    javax.jcr.query.QueryResultIterator execute(boolean checkAccess, boolean prefetchReferences, boolean includePaths, Map propertiesToRetrieve) throws RepositoryException;

    /** Runs the query; the flags say whether to check access and prefetch references. */
    javax.jcr.query.QueryResultIterator execute(boolean checkAccess, boolean prefetchReferences) throws RepositoryException;
}
