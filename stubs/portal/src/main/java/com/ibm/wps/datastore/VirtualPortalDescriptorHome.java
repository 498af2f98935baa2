/* Stand-in for the portal server's internal API (no public artifact): called members only. */
package com.ibm.wps.datastore;

import com.ibm.wps.util.DataBackendException;

public interface VirtualPortalDescriptorHome {
    VirtualPortalDescriptor findByLPID(int lpid) throws DataBackendException;
}
