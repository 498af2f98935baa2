/* Stand-in for the content repository server's JCR implementation (no public artifact): called members only. */
package com.ibm.icm.jcr;

import com.ibm.icm.jcr.access.Member;

import javax.jcr.RepositoryException;

public interface Ticket extends javax.jcr.Ticket {
    Member getUser();

    boolean workspaceExists(String workspaceName) throws RepositoryException;
}
