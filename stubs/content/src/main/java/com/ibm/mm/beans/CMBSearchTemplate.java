/* Stand-in for the content repository server's client beans (no public artifact): called members only. */
package com.ibm.mm.beans;

import java.util.Vector;

public interface CMBSearchTemplate {
    String getName();

    CMBConnection getConnection();

    void setConnection(CMBConnection connection);

    Vector getSearchCriteria() throws CMBException;

    void setMaxResults(int maxResults);

    void setAsynchSearch(boolean asynch);

    CMBSearchResults runQueryAndGetResults() throws CMBException;

    void clearQuery();
}
