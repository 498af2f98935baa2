/* Stand-in for the portal server's internal API (no public artifact): called members only. */
package com.ibm.wps.services.vpmapping;

public class VirtualPortalMappingException extends Exception {
    public VirtualPortalMappingException(String message) {
        super(message);
    }
}
