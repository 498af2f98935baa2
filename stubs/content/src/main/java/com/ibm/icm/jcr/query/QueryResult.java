/* Stand-in for the content repository server's JCR implementation (no public artifact): Called members only. */
package com.ibm.icm.jcr.query;

public interface QueryResult extends javax.jcr.query.QueryResult {
    /** Whether the result carries only the node's information, not the node. */
    boolean isQueryResultInfo();
}
