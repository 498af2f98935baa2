/* Stand-in for the portal server's public API (no public artifact): called members only. */
package com.ibm.portal.state.accessors.exceptions;

import com.ibm.portal.state.exceptions.StateException;

/** No resource of that name. */
public class ResourceNotFoundException extends StateException {
    public ResourceNotFoundException(String message) {
        super(message);
    }
}
