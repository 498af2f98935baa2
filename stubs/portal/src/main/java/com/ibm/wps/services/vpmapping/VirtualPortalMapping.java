/* Stand-in for the portal server's internal API (no public artifact): called members only.
   This stand-in portal has no virtual portals, so no realm is mapped. */
package com.ibm.wps.services.vpmapping;

public class VirtualPortalMapping {
    public static String getRealm() throws VirtualPortalMappingException {
        return null;
    }

    /** The host name mapped to the virtual portal: none here. */
    public static String getHostnameForVirtualPortalID(com.ibm.portal.ObjectID virtualPortalID) throws VirtualPortalMappingException {
        return null;
    }
}
