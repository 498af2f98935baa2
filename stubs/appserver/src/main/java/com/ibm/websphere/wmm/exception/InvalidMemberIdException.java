/* Stand-in for the member directory of the application server (no public artifact): called members only. */
package com.ibm.websphere.wmm.exception;

public class InvalidMemberIdException extends WMMException {
    public InvalidMemberIdException(String message) {
        super(message);
    }
}
