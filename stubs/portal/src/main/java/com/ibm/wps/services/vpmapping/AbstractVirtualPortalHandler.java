/* Stand-in for the portal server's internal API (no public artifact): the base of a handler
   that the portal tells when a virtual portal is created or deleted. Called members only. */
package com.ibm.wps.services.vpmapping;

import com.ibm.portal.ObjectID;

import java.io.IOException;

public abstract class AbstractVirtualPortalHandler {
    public abstract void onVirtualPortalCreated(ObjectID virtualPortal, Object argument) throws IOException;

    public abstract void onVirtualPortalDeleted(ObjectID virtualPortal, Object argument) throws IOException;
}
