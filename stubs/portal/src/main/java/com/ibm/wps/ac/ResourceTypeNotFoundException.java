/* Stand-in for the portal server's internal API (no public artifact): the resource type is unknown to the access control. Called members only. */
package com.ibm.wps.ac;

public class ResourceTypeNotFoundException extends AuthorizationDataException {
    public ResourceTypeNotFoundException(String message) {
        super(message);
    }
}
