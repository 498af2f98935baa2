/* Stand-in for the portal document manager's content API (no public artifact): called members only. */
package com.ibm.content.exception;

public class AccessDeniedException extends ServiceException {
    public AccessDeniedException(String message) {
        super(message);
    }
}
