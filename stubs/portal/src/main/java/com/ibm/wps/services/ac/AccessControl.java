/* Stand-in for the portal server's internal API (no public artifact): called members only. */
package com.ibm.wps.services.ac;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.Action;
import com.ibm.wps.ac.ActionSet;
import com.ibm.wps.ac.ActionSetNotFoundException;
import com.ibm.wps.ac.Permission;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.datastore.domains.DatabaseDomain;
import java.util.Collection;
import java.util.Set;

public interface AccessControl {
    ObjectID getDomainAdminUser(DatabaseDomain domain);

    /** The access-control principal of the user or group with the given id. */
    ACPrincipal createPrincipal(ObjectID principalID) throws AuthorizationDataException;
    /** The anonymous user's principal. */
    ACPrincipal getAnonymousUser();
    /** The virtual group of all users who logged in. */
    ACPrincipal getAllAuthenticatedUserGroup();
    /** The virtual group of all users, anonymous ones included. */
    ACPrincipal getAllUserGroups();
    PermissionCollection createPermissionCollection();
    Permission createPermission(Action action, ObjectID resource);
    boolean hasPermission(ACPrincipal principal, PermissionCollection permissions) throws AuthorizationDataException;
    boolean hasPermission(ACPrincipal principal, Permission permission) throws AuthorizationDataException;
    /** The resource types whose resources the access control protects. */
    Collection getAllActiveProtectedResourceTypes() throws AuthorizationDataException;
    /** Those of the resource ids, of the type, on which the principal holds the role type. */
    Collection filterResources(ACPrincipal principal, ResourceType type, Set resources, ActionSet actionSet) throws AuthorizationDataException;
    ActionSet getActionSetFromName(String name) throws ActionSetNotFoundException;
    ResourceType getResourceTypeFromName(String name) throws AuthorizationDataException;
    void invalidateCachesForDomain(Set domains) throws AuthorizationDataException;
    /** The principal of the user or group with the distinguished name, of the resource type. */
    ACPrincipal createPrincipal(String distinguishedName, ResourceType type) throws AuthorizationDataException;
    /** The user that XML access scripts of the user run as. */
    ACPrincipal getXmlAccessScriptingUser(ObjectID userID) throws AuthorizationDataException;
}
