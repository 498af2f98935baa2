/* Stand-in for the portal server's state and URL API (no public artifact): an accessor factory could not be made. Called members only. */
package com.ibm.portal.state.exceptions;

public class CannotInstantiateAccessorException extends StateException {
    public CannotInstantiateAccessorException(String message) {
        super(message);
    }
}
