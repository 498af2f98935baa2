/* Stand-in for the portal server's internal API (no public artifact): called members only. */
package com.ibm.wps.services.authentication.exceptions;

public class ThirdPartyAuthenticationException extends AuthenticationException {
    public ThirdPartyAuthenticationException(String message) {
        super(message);
    }
}
