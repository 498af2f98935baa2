/* Stand-in for the portal server's public API (no public artifact): called members only. */
package com.ibm.portal.um.exceptions;

public class PumaException extends Exception {
    public PumaException(String message) {
        super(message);
    }
}
