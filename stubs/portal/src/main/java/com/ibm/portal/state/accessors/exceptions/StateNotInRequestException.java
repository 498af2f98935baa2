/* Stand-in for the portal server's public API (no public artifact): called members only. */
package com.ibm.portal.state.accessors.exceptions;

import com.ibm.portal.state.exceptions.StateException;

/** The request carries no portal state. */
public class StateNotInRequestException extends StateException {
    public StateNotInRequestException(String message) {
        super(message);
    }
}
