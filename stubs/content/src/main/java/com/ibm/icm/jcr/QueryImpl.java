/* Stand-in for the content repository server (no public artifact): an XPath query of the in-memory
   repository with its options: at most "maxresult" results, a page of them (by page number and size, or
   by a first index and a count, both counted from 1) and a listener that is asked, for each result,
   whether its node is to be fetched. */
package com.ibm.icm.jcr;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import javax.jcr.RepositoryException;

import com.ibm.icm.jcr.query.Query;
import com.ibm.icm.jcr.query.QueryPagePositions;
import com.ibm.icm.jcr.query.QueryResult;
import com.ibm.icm.jcr.query.QueryResultIterator;
import com.ibm.icm.jcr.query.QueryResultListener;

final class QueryImpl implements Query {
    private final WorkspaceImpl m_workspace;
    private final String m_statement;
    private final XPathQuery m_query;
    private final Map<String, String> m_options = new HashMap<String, String>();
    private QueryResultListener m_listener;
    /** The first result (from 1) and how many, or 0 for all. */
    private int m_first = 1;
    private int m_count;
    private int m_pagesToInquire;

    QueryImpl(WorkspaceImpl workspace, String statement, XPathQuery query, Map options) {
        m_workspace = workspace;
        m_statement = statement;
        m_query = query;
        if (options != null) {
            for (Object key : options.keySet()) {
                Object value = options.get(key);
                m_options.put(String.valueOf(key), value == null ? null : String.valueOf(value));
            }
        }
    }

    public void setOption(String name, String value) {
        m_options.put(name, value);
    }

    /** Reads the page of the number (from 1) with the number of results a page; the pages after it are counted up to the number to inquire. */
    public void setPaginationOptions(int page, int pageSize, int arg2, int pagesToInquire, QueryPagePositions positions) {
        m_first = (page - 1) * pageSize + 1;
        m_count = pageSize;
        m_pagesToInquire = pagesToInquire;
    }

    /** Reads the number of results from the index (from 1); the nodes after them are counted up to the number to inquire. */
    public void setIndexPaginationOptions(short mode, int startIndex, int count, int pagesToInquire, QueryPagePositions positions) {
        m_first = Math.max(startIndex, 1);
        m_count = count;
        m_pagesToInquire = pagesToInquire;
    }

    /** The repository checks no access: every node is in the results. */
    public void setPermissionsFilter(long permissions) {
    }

    public void setQueryResultListener(QueryResultListener listener) {
        m_listener = listener;
    }

    /** Every node the statement selects, up to the maximum. */
    List<NodeState> select() throws RepositoryException {
        m_workspace.checkValid();
        List<NodeState> nodes = m_query.evaluate(m_workspace);
        String maximum = m_options.get("maxresult");
        if (maximum != null && maximum.length() > 0 && Integer.parseInt(maximum) > 0 && nodes.size() > Integer.parseInt(maximum)) {
            nodes = new ArrayList<NodeState>(nodes.subList(0, Integer.parseInt(maximum)));
        }
        return nodes;
    }

    public javax.jcr.query.QueryResultIterator execute() throws RepositoryException {
        return execute(false, false);
    }

    public javax.jcr.query.QueryResultIterator execute(boolean checkAccess, boolean prefetchReferences, boolean includePaths,
            Map propertiesToRetrieve) throws RepositoryException {
        return execute(checkAccess, prefetchReferences);
    }

    public javax.jcr.query.QueryResultIterator execute(boolean checkAccess, boolean prefetchReferences) throws RepositoryException {
        try {
            List<NodeState> all = select();
            int from = Math.min(m_first - 1, all.size());
            int to = m_count > 0 ? Math.min(from + m_count, all.size()) : all.size();
            List<QueryResult> results = new ArrayList<QueryResult>();
            for (NodeState state : all.subList(from, to)) {
                boolean fetch = m_listener == null || m_listener.retrieveResult(state.uuid, state.uuid);
                results.add(new Result(state.uuid, !fetch));
            }
            int pageSize = m_count > 0 ? m_count : Math.max(all.size(), 1);
            int lastPage = Math.max((all.size() + pageSize - 1) / pageSize, 1);
            int page = from / pageSize + 1;
            int after = Math.min(Math.max(lastPage - page, 0), m_pagesToInquire);
            return new Results(results, null, to >= all.size(), lastPage, after, to);
        } catch (RepositoryException e) {
            return new Results(new ArrayList<QueryResult>(), e, true, 0, 0, 0);
        }
    }

    public String toString() {
        return m_statement;
    }

    /** One result: the node of the UUID; set aside if the listener did not want it fetched. */
    private final class Result implements QueryResult {
        private final String m_uuid;
        private final boolean m_info;

        Result(String uuid, boolean info) {
            m_uuid = uuid;
            m_info = info;
        }

        public javax.jcr.Node getNode() throws RepositoryException {
            return m_workspace.getNodeByUuid(m_uuid);
        }

        public String getUUID() throws RepositoryException {
            return m_uuid;
        }

        public boolean isQueryResultInfo() {
            return m_info;
        }
    }

    private static final class Results implements QueryResultIterator, QueryPagePositions {
        private final List<QueryResult> m_results;
        private final RepositoryException m_error;
        private final boolean m_lastPage;
        private final int m_numberOfLastPage;
        private final int m_pagesInquired;
        private final int m_lastIndex;
        private int m_position;

        Results(List<QueryResult> results, RepositoryException error, boolean lastPage, int numberOfLastPage,
                int pagesInquired, int lastIndex) {
            m_results = results;
            m_error = error;
            m_lastPage = lastPage;
            m_numberOfLastPage = numberOfLastPage;
            m_pagesInquired = pagesInquired;
            m_lastIndex = lastIndex;
        }

        public boolean hasNext() {
            return m_position < m_results.size();
        }

        public Object next() {
            return nextQueryResult();
        }

        public javax.jcr.query.QueryResult nextQueryResult() {
            if (!hasNext()) {
                throw new NoSuchElementException();
            }
            return m_results.get(m_position++);
        }

        public long getSize() {
            return m_results.size();
        }

        public RepositoryException getError() {
            return m_error;
        }

        public boolean isLastPage() {
            return m_lastPage;
        }

        public int getNumberOfLastPage() {
            return m_numberOfLastPage;
        }

        public int getNumberOfPagesInquired() {
            return m_pagesInquired;
        }

        public QueryPagePositions getPagePositions() {
            return this;
        }

        public int getLastIndex() {
            return m_lastIndex;
        }
    }
}
