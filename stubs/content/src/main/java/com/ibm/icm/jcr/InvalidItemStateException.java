/* Stand-in for the content repository server's JCR implementation (no public artifact): Called members only. */
package com.ibm.icm.jcr;

import javax.jcr.RepositoryException;

public class InvalidItemStateException extends javax.jcr.RepositoryException {
    public InvalidItemStateException(String message) {
        super(message);
    }

    public InvalidItemStateException(String message, Throwable cause) {
        super(message, cause);
    }
}
