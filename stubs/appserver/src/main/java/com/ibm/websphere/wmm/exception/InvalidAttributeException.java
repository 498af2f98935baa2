/* Stand-in for the member directory of the application server (no public artifact): called members only. */
package com.ibm.websphere.wmm.exception;

public class InvalidAttributeException extends WMMException {
    public InvalidAttributeException(String message) {
        super(message);
    }
}
