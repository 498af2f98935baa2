/* Stand-in for the portal server's internal API (no public artifact): called members only. */
package com.ibm.wps.portletservice.credentialvault;

import com.ibm.portal.ObjectID;

public interface VaultSegmentConfig {
    ObjectID getPortalObjectID();

    String getName();
}
