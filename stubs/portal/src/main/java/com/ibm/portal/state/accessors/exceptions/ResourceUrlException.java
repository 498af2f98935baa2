/* Stand-in for the portal server's public API (no public artifact): called members only. */
package com.ibm.portal.state.accessors.exceptions;

import com.ibm.portal.state.exceptions.StateException;

/** A resource URL could not be made. */
public class ResourceUrlException extends StateException {
    public ResourceUrlException(String message) {
        super(message);
    }
}
