/* Stand-in for the portal's access-control principal (no public artifact): the user or group that
   access-control checks are made for. Called members only. */
package com.ibm.wps.ac;

import com.ibm.portal.ObjectID;

public interface ACPrincipal {
    /** The object id of the user or group. */
    ObjectID getObjectID();
}
