/* Stand-in for the portal server's state and URL API (no public artifact): the selection names no valid
   node. Called members only. */
package com.ibm.portal.state.accessors.exceptions;

import com.ibm.portal.state.exceptions.StateException;

public class InvalidSelectionNodeIdException extends StateException {
    public InvalidSelectionNodeIdException(String message) {
        super(message);
    }
}
