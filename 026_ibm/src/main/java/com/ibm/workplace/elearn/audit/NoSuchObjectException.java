/*
 * Checked exception for a lookup that finds no object for an OID. The two-argument constructor
 * builds the message "Unable to find <objectName> for OID: <oid>", and the other takes a
 * ready-made message.
 */
package com.ibm.workplace.elearn.audit;

public class NoSuchObjectException extends Exception {

    private static final long serialVersionUID = 1L;
    
    /**
     * Create a NoSuchObjectException.
     **/
    public NoSuchObjectException(String objectName, String oid) {
        super("Unable to find " + objectName + " for OID: " + oid);  //$NON-NLS-1$  //$NON-NLS-2$
    }

    /**
     * Create a NoSuchObjectException.
     **/
    public NoSuchObjectException(String message) {
        super(message);
    }
}
