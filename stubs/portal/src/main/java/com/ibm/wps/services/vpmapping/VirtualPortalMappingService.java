/* Stand-in for the portal server's internal API (no public artifact): called members only. */
package com.ibm.wps.services.vpmapping;

import com.ibm.portal.ObjectID;

public interface VirtualPortalMappingService {
    String getContextForVirtualPortalID(ObjectID id) throws VirtualPortalMappingException;

    String getHostnameForVirtualPortalID(ObjectID id) throws VirtualPortalMappingException;

    int getShortVPIDForVirtualPortalID(ObjectID id) throws VirtualPortalMappingException;

    /** Whether a virtual portal is served at the host name. */
    boolean checkForHostname(String hostname) throws VirtualPortalMappingException;

    /** The virtual portal served at the host name, or null. */
    ObjectID getVirtualPortalIDForHostname(String hostname) throws VirtualPortalMappingException;
}
