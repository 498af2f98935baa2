/* Stand-in for the content repository server's client beans (no public artifact): called members only. */
package com.ibm.mm.beans;

public class CMBQueryService {
    private final CMBConnection m_connection;
    private String m_query;
    private short m_queryType;
    private int m_maxResults;
    private boolean m_asynch;

    CMBQueryService(CMBConnection connection) {
        m_connection = connection;
    }

    public void clearQuery() {
        m_query = null;
    }

    public void setAsynchSearch(boolean asynch) {
        m_asynch = asynch;
    }

    public void setMaxResults(int maxResults) {
        m_maxResults = maxResults;
    }

    public void setQueryString(String query, short queryType) {
        m_query = query;
        m_queryType = queryType;
    }

    /**
     * Only checks the connection; the query string, type and limits set before are never used.
     */
    public void runQuery() throws CMBException {
        m_connection.checkConnected();
    }

    public Object getResults() throws CMBException {
        m_connection.checkConnected();
        return null;
    }
}
