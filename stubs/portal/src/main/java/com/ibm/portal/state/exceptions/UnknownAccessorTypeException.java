/* Stand-in for the portal server's state and URL API (no public artifact): no accessor of the type asked for is known. Called members only. */
package com.ibm.portal.state.exceptions;

public class UnknownAccessorTypeException extends StateException {
    public UnknownAccessorTypeException(String message) {
        super(message);
    }
}
