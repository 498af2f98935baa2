/* Stand-in for the portal server's internal API (no public artifact): called members only. */
package com.ibm.wps.services.authentication.exceptions;

public class AuthenticationException extends Exception {
    public AuthenticationException(String message) {
        super(message);
    }
}
