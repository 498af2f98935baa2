/* Stand-in for the portal server's state and URL API (no public artifact): the state in a request could not be read. Called members only. */
package com.ibm.portal.state.exceptions;

public class InputMediatorException extends StateException {
    public InputMediatorException(String message) {
        super(message);
    }
}
