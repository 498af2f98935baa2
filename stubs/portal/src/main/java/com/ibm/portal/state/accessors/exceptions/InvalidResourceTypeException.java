/* Stand-in for the portal server's public API (no public artifact): called members only. */
package com.ibm.portal.state.accessors.exceptions;

import com.ibm.portal.state.exceptions.StateException;

/** The resource type is none the portal knows. */
public class InvalidResourceTypeException extends StateException {
    public InvalidResourceTypeException(String message) {
        super(message);
    }
}
