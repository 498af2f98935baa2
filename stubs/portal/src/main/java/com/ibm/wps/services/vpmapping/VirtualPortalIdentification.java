/* Stand-in for the portal server's internal API (no public artifact): which virtual portal the current
   work runs in. This stand-in portal has its base portal only, so no virtual portal is ever set.
   Called members only. */
package com.ibm.wps.services.vpmapping;

import com.ibm.portal.ObjectID;

public class VirtualPortalIdentification {
    /** Whether the work of the context (null: the current thread) runs in a virtual portal. */
    public static boolean isVirtualPortalIDSet(Object context) {
        return false;
    }

    /** The virtual portal of the work of the context, or null in the base portal. */
    public static ObjectID getVirtualPortalID(Object context) {
        return null;
    }
}
