/* Stand-in for the content repository server's JCR implementation (no public artifact): access denied. */
package com.ibm.icm.jcr.access;

public class AccessDeniedException extends javax.jcr.access.AccessDeniedException {
    public AccessDeniedException(String message) {
        super(message);
    }
}
