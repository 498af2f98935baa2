/*
 * Checked exception carrying only a message; only classes in this package can create it.
 */
package com.ibm.workplace.elearn.acl;

public class ACLException extends Exception {
    /** Use serialVersionUID for interoperability. */
    private final static long serialVersionUID = 1L;
    
    ACLException(String msg) {
        super(msg);
    }
}
