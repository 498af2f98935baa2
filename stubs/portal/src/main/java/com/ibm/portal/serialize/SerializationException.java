/* Stand-in for the portal server's public API (no public artifact): called members only. */
package com.ibm.portal.serialize;

public class SerializationException extends Exception {
    public SerializationException(String message) {
        super(message);
    }
}
