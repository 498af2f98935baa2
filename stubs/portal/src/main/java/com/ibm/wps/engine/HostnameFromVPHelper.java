/* Stand-in for the portal server's internal API (no public artifact): the URL labels of the virtual
   portals. This stand-in portal has its base portal only, so no label is stored. Called members only. */
package com.ibm.wps.engine;

import com.ibm.portal.ObjectID;

public class HostnameFromVPHelper {
    /** The URL label stored under the id, or null. */
    public static String getLabel(ObjectID id) {
        return null;
    }
}
