/* Stand-in for the portal server's state and URL API (no public artifact): a URL factory could not be made. Called members only. */
package com.ibm.portal.state.exceptions;

public class CannotInstantiateURLFactoryException extends StateException {
    public CannotInstantiateURLFactoryException(String message) {
        super(message);
    }
}
