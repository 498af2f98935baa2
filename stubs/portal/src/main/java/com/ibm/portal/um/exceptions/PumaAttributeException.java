/* Stand-in for the portal server's public API (no public artifact): called members only. */
package com.ibm.portal.um.exceptions;

public class PumaAttributeException extends PumaException {
    public PumaAttributeException(String message) {
        super(message);
    }
}
