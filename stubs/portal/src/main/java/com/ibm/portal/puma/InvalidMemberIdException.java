/* Stand-in for the portal server's public SPI (no public artifact): called members only. */
package com.ibm.portal.puma;

/** Thrown by the portal's user management. */
public class InvalidMemberIdException extends Exception {
    public InvalidMemberIdException(String message) {
        super(message);
    }
}
