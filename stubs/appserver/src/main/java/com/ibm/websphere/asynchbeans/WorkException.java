/* Stand-in for the application server's asynchronous beans API (no public artifact): called members only. */
package com.ibm.websphere.asynchbeans;

public class WorkException extends Exception {
    public WorkException(String message) {
        super(message);
    }
}
