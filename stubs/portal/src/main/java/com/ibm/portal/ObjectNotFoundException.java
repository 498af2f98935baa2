/* Stand-in for the portal server's public API (no public artifact): called members only. */
package com.ibm.portal;

public class ObjectNotFoundException extends ModelException {
    public ObjectNotFoundException(String message) {
        super(message);
    }
}
