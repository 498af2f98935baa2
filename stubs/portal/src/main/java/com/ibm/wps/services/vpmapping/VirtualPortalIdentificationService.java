/* Stand-in for the portal server's internal API (no public artifact): called members only. */
package com.ibm.wps.services.vpmapping;

import com.ibm.portal.ObjectID;

/** Holds the virtual portal of the work in progress (the current request or thread). */
public interface VirtualPortalIdentificationService {
    /** The virtual portal set for the current work, or the given default when none is set. */
    ObjectID getVirtualPortalID(ObjectID defaultID);

    /** Sets the virtual portal of the current work; the context may be null for the current thread. */
    void setVirtualPortalID(Object context, ObjectID virtualPortalID);

    /** Forgets the virtual portal of the current work. */
    void cleanUp(Object context);
}
