/* Stand-in for the portal document manager's content API (no public artifact): called members only. */
package com.ibm.content.exception;

public class ServiceNotAvailableException extends ServiceException {
    public ServiceNotAvailableException(String message) {
        super(message);
    }
}
