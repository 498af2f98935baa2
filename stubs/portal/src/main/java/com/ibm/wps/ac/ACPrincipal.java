/* Stand-in for the portal's access-control principal (no public artifact): the user or group that
   access-control checks are made for. Called members only. */
package com.ibm.wps.ac;

import com.ibm.portal.ObjectID;
import com.ibm.portal.um.User;

public interface ACPrincipal extends User {
    /** The unique name of the user or group. */
    String getName();

    /** The object id of the user or group. */
    ObjectID getObjectID();
}
