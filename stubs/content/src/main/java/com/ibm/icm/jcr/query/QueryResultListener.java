/* Stand-in for the content repository server's JCR implementation (no public artifact): told of each result
   while a query runs; it says whether the repository is to fetch the result's node fully, and may set
   aside an object it built from the result.
   Called members only. */
package com.ibm.icm.jcr.query;

public interface QueryResultListener {

    /** The listener that has the query fetch no result fully. */
    QueryResultListener QUERY_BYPASS_RETRIEVE_RESULT_LISTENER = new QueryResultListener() {
        public boolean retrieveResult(String objectID, String nodeID) {
            return false;
        }

        public Object getSetAsideObject(String key) {
            return null;
        }
    };

    /** Whether the node of the result with the object and node IDs is to be fetched fully. */
    boolean retrieveResult(String objectID, String nodeID);

    /** The object the listener built and set aside for the result with the key while the query ran, if any. */
    Object getSetAsideObject(String key);
}
