/* Stand-in for the portal server's internal API (no public artifact): the rights on resources that an
   access-control check asks for all at once. Called members only. */
package com.ibm.wps.ac;

import com.ibm.portal.ObjectID;

public interface PermissionCollection {
    /** Asks for the actions of the role type on the resource. */
    void add(ObjectID resource, ActionSet actionSet);
}
