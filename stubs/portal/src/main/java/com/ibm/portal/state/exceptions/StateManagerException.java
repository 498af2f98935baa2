/* Stand-in for the portal server's public API (no public artifact): called members only. */
package com.ibm.portal.state.exceptions;

/** The portal's state manager could not be had. */
public class StateManagerException extends StateException {
    public StateManagerException(String message) {
        super(message);
    }
}
