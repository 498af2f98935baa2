/* Stand-in for the content repository server's JCR implementation (no public artifact): the access manager of a workspace; it can run a session's calls without access checks. Called members only. */
package com.ibm.icm.jcr.access;

public interface AccessManager {
    boolean isExecuteUnrestricted();

    void setExecuteUnrestricted(boolean executeUnrestricted);
}
