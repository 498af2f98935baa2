/* Stand-in for the portal server's internal API (no public artifact): called members only. */
package com.ibm.wps.services.authentication.exceptions;

public class WASAuthenticationFailedException extends AuthenticationException {
    public WASAuthenticationFailedException(String message) {
        super(message);
    }
}
