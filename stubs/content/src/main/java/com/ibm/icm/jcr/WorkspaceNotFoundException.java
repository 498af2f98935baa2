/* Stand-in for the content repository server's JCR implementation (no public artifact): Called members only. */
package com.ibm.icm.jcr;

import javax.jcr.RepositoryException;

public class WorkspaceNotFoundException extends javax.jcr.RepositoryException {
    public WorkspaceNotFoundException(String message) {
        super(message);
    }

    public WorkspaceNotFoundException(String message, Throwable cause) {
        super(message, cause);
    }
}
