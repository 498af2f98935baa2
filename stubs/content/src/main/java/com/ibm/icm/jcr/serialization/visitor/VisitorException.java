/* Stand-in for the content repository server's JCR implementation (no public artifact): Called members only. */
package com.ibm.icm.jcr.serialization.visitor;

import javax.jcr.RepositoryException;

public class VisitorException extends javax.jcr.RepositoryException {
    public VisitorException() {
        super();
    }

    public VisitorException(String message) {
        super(message);
    }

    public VisitorException(String message, Throwable cause) {
        super(message, cause);
    }
}
