/* Stand-in for the portal server's internal API (no public artifact): called members only. */
package com.ibm.wps.datastore;

import com.ibm.portal.ObjectID;

public interface VirtualPortalDescriptor {
    ObjectID getObjectID();
}
