/* Stand-in for the portal server's internal API (no public artifact): the principal is unknown to the access control. Called members only. */
package com.ibm.wps.ac;

public class PrincipalNotFoundException extends AuthorizationDataException {
    public PrincipalNotFoundException(String message) {
        super(message);
    }
}
