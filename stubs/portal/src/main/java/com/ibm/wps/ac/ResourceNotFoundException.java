/* Stand-in for the portal server's internal API (no public artifact): an access-control check named a
   resource the portal does not hold. Called members only. */
package com.ibm.wps.ac;

public class ResourceNotFoundException extends AuthorizationDataException {
    public ResourceNotFoundException(String message) {
        super(message);
    }
}
