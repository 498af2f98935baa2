/* Stand-in for the portal server's public API (no public artifact): called members only. */
package com.ibm.portal.um;

import com.ibm.wps.util.DataBackendException;

public interface PumaEnvironment {
    /** The principals the portal provides without a user registry entry. */
    enum VirtualPrincipalNames {
        AnonymousPortalUser, AllAuthenticatedPortalUsers, AllPortalUserGroups
    }

    User getAnonymousUser() throws DataBackendException;

    Group getAllAuthenticatedUserGroup() throws DataBackendException;
}
