/* Stand-in for the portal server's internal API (no public artifact): a handler that the
   portal tells when a virtual portal is migrated. Called members only. */
package com.ibm.wps.services.vpmapping;

import com.ibm.portal.ObjectID;

import java.io.IOException;

public interface VirtualPortalMigrationHandler {
    void onVirtualPortalMigrated(ObjectID virtualPortal, Object argument) throws IOException;
}
