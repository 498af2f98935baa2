/* Stand-in for the portal server's internal API (no public artifact): called members only. */
package com.ibm.wps.services.ac;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.datastore.domains.DatabaseDomain;

public interface AccessControl {
    ObjectID getDomainAdminUser(DatabaseDomain domain) throws Exception;

    /** The access-control principal of the user or group with the given id. */
    ACPrincipal createPrincipal(ObjectID principalID) throws AuthorizationDataException;
}
