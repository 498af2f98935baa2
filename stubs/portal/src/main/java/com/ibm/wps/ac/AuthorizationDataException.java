/* Stand-in for the portal server's internal API (no public artifact): called members only. */
package com.ibm.wps.ac;

public class AuthorizationDataException extends Exception {
    public AuthorizationDataException(String message) {
        super(message);
    }
}
