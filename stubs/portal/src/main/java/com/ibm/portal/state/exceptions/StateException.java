/* Stand-in for the portal server's state and URL API (no public artifact): called members only. */
package com.ibm.portal.state.exceptions;

public class StateException extends Exception {
    public StateException(String message) {
        super(message);
    }
}
