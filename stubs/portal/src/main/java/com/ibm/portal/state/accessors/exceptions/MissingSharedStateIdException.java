/* Stand-in for the portal server's state and URL API (no public artifact): no shared state has the id
   asked for. Called members only. */
package com.ibm.portal.state.accessors.exceptions;

import com.ibm.portal.state.exceptions.StateException;

public class MissingSharedStateIdException extends StateException {
    public MissingSharedStateIdException(String message) {
        super(message);
    }
}
