/* Stand-in for the member directory of the application server (no public artifact): called members only. */
package com.ibm.websphere.wmm.exception;

public class SchemaViolationException extends WMMException {
    public SchemaViolationException(String message) {
        super(message);
    }
}
