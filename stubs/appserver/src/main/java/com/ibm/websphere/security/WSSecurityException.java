/* Stand-in for the application server's API (no public artifact): called members only. */
package com.ibm.websphere.security;

public class WSSecurityException extends Exception {
    public WSSecurityException(String message) {
        super(message);
    }
}
