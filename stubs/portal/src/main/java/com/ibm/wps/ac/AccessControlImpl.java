/* Stand-in for the portal server's access control engine (no public artifact), as ACManager hands it
   out: the portal with its base virtual portal only. The members of the administrators group of the
   users file (cn=wpsadmins; the first user among them is the domain administrator) hold every role on
   every resource; other principals hold the roles that the access-control commands mapped to them, their
   groups or the virtual groups on the resource or, as far as the role blocks let them down, on the
   resources above it. */
package com.ibm.wps.ac;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.portal.um.Group;
import com.ibm.portal.um.Principal;
import com.ibm.portal.um.PumaEnvironment;
import com.ibm.portal.um.User;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ac.QueryRoleCommand;
import com.ibm.wps.datastore.domains.DatabaseDomain;
import com.ibm.wps.datastore.id.ExtIDImpl;
import com.ibm.wps.services.ac.AccessControl;
import com.ibm.wps.um.PumaHomeImpl;

public class AccessControlImpl implements AccessControl {
    /** The common name of the group of the portal's administrators. */
    public static final String ADMINISTRATORS_GROUP = "wpsadmins";

    static final AccessControlImpl INSTANCE = new AccessControlImpl();

    /** Set on a thread while ExecuteUnrestrictedCommand runs its action, which every check then allows. */
    private static final ThreadLocal<Boolean> s_unrestricted = new ThreadLocal<Boolean>();

    private static final ActionSet[] ROLES = { ActionSet.USER, ActionSet.PRIVILEGED_USER, ActionSet.MARKUP_EDITOR,
            ActionSet.CONTRIBUTOR, ActionSet.EDITOR, ActionSet.MANAGER, ActionSet.DELEGATOR, ActionSet.SECURITY_ADMIN,
            ActionSet.ADMIN };

    private final PumaHomeImpl m_puma = new PumaHomeImpl();
    private final ACPrincipal m_anonymous = principal(m_puma.getAnonymousUser());
    private final ACPrincipal m_allAuthenticated = principal(m_puma.getAllAuthenticatedUserGroup());
    private final ACPrincipal m_allUserGroups = new ACPrincipalImpl(
            new ExtIDImpl(ResourceType.USER, PumaEnvironment.VirtualPrincipalNames.AllPortalUserGroups.toString()));

    /** A principal of access control: a user or group known by its object ID. */
    static final class ACPrincipalImpl implements ACPrincipal {
        private final ObjectID m_objectID;

        ACPrincipalImpl(ObjectID objectID) {
            m_objectID = objectID;
        }

        public String getName() {
            return ((ExtIDImpl) m_objectID).getReference();
        }

        public ObjectID getObjectID() {
            return m_objectID;
        }

        public boolean equals(Object other) {
            return other instanceof ACPrincipal && m_objectID.equals(((ACPrincipal) other).getObjectID());
        }

        public int hashCode() {
            return m_objectID.hashCode();
        }

        public String toString() {
            return getName();
        }
    }

    private static ACPrincipal principal(Principal principal) {
        return new ACPrincipalImpl(principal.getObjectID());
    }

    /** The users of the administrators group, and its nested groups. */
    private List<User> administrators() {
        List<User> administrators = new ArrayList<User>();
        for (Group group : m_puma.findGroupsByDefaultAttribute(ADMINISTRATORS_GROUP)) {
            for (Principal member : m_puma.findMembersByGroup(group, true)) {
                if (member instanceof User) {
                    administrators.add((User) member);
                }
            }
        }
        return administrators;
    }

    public ObjectID getDomainAdminUser(DatabaseDomain domain) {
        List<User> administrators = administrators();
        return administrators.isEmpty() ? null : administrators.get(0).getObjectID();
    }

    public ACPrincipal createPrincipal(ObjectID principalID) throws AuthorizationDataException {
        if (principalID == null) {
            throw new PrincipalNotFoundException("No principal");
        }
        return new ACPrincipalImpl(principalID);
    }

    public ACPrincipal createPrincipal(String distinguishedName, ResourceType type) throws AuthorizationDataException {
        Principal principal = m_puma.findPrincipalByIdentifier(distinguishedName);
        if (principal == null) {
            throw new PrincipalNotFoundException("No principal " + distinguishedName);
        }
        return principal(principal);
    }

    /** The portal's scripting user acts as the user it is made for. */
    public ACPrincipal getXmlAccessScriptingUser(ObjectID userID) throws AuthorizationDataException {
        return createPrincipal(userID);
    }

    public ACPrincipal getAnonymousUser() {
        return m_anonymous;
    }

    public ACPrincipal getAllAuthenticatedUserGroup() {
        return m_allAuthenticated;
    }

    public ACPrincipal getAllUserGroups() {
        return m_allUserGroups;
    }

    // ---- permissions

    /** A permission: an action set or action on a resource. */
    static final class PermissionImpl implements Permission {
        final ObjectID m_resource;
        final ActionSet m_actionSet;
        final Action m_action;

        PermissionImpl(ObjectID resource, ActionSet actionSet, Action action) {
            m_resource = resource;
            m_actionSet = actionSet;
            m_action = action;
        }

        public String toString() {
            return (m_actionSet != null ? m_actionSet : m_action) + " on " + m_resource;
        }
    }

    static final class PermissionCollectionImpl implements PermissionCollection {
        final List<PermissionImpl> m_permissions = new ArrayList<PermissionImpl>();

        public void add(ObjectID resource, ActionSet actionSet) {
            m_permissions.add(new PermissionImpl(resource, actionSet, null));
        }

        public String toString() {
            return m_permissions.toString();
        }
    }

    public PermissionCollection createPermissionCollection() {
        return new PermissionCollectionImpl();
    }

    public Permission createPermission(Action action, ObjectID resource) {
        return new PermissionImpl(resource, null, action);
    }

    public boolean hasPermission(ACPrincipal principal, PermissionCollection permissions) throws AuthorizationDataException {
        for (PermissionImpl permission : ((PermissionCollectionImpl) permissions).m_permissions) {
            if (!hasPermission(principal, permission)) {
                return false;
            }
        }
        return true;
    }

    /** Lifts (or restores) the checks on this thread; gives whether they were lifted before. */
    public static boolean setUnrestricted(boolean unrestricted) {
        boolean before = Boolean.TRUE.equals(s_unrestricted.get());
        s_unrestricted.set(Boolean.valueOf(unrestricted));
        return before;
    }

    public boolean hasPermission(ACPrincipal principal, Permission permission) throws AuthorizationDataException {
        if (Boolean.TRUE.equals(s_unrestricted.get())) {
            return true;
        }
        PermissionImpl asked = (PermissionImpl) permission;
        Set<ObjectID> principals = memberships(principal);
        for (User administrator : administrators()) {
            if (principals.contains(administrator.getObjectID())) {
                return true;
            }
        }
        for (ActionSet role : ROLES) {
            if (asked.m_actionSet != null ? role.implies(asked.m_actionSet) : role.implies(asked.m_action)) {
                for (Object mapped : mapped(asked.m_resource, role)) {
                    ObjectID id = mapped instanceof ACPrincipal ? ((ACPrincipal) mapped).getObjectID() : (ObjectID) mapped;
                    if (principals.contains(id)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /** The principal, its groups, and the virtual groups it belongs to. */
    private Set<ObjectID> memberships(ACPrincipal principal) {
        Set<ObjectID> ids = new LinkedHashSet<ObjectID>();
        ids.add(principal.getObjectID());
        Principal found = m_puma.findPrincipalByIdentifier(principal.getName());
        if (found != null && !found.equals(m_puma.getAnonymousUser()) && !found.equals(m_puma.getAllAuthenticatedUserGroup())) {
            for (Group group : m_puma.findGroupsByPrincipal(found, true)) {
                ids.add(group.getObjectID());
            }
            ids.add(m_allAuthenticated.getObjectID());
            ids.add(m_allUserGroups.getObjectID());
        }
        return ids;
    }

    private Collection mapped(ObjectID resource, ActionSet role) throws AuthorizationDataException {
        QueryRoleCommand query = new QueryRoleCommand();
        query.setResource(resource);
        query.setActionSet(role);
        try {
            query.execute();
        } catch (CommandException e) {
            throw new AuthorizationDataException("The roles of " + resource + " could not be read: " + e);
        }
        return query.getInheritedPrincipals();
    }

    public Collection filterResources(ACPrincipal principal, ResourceType type, Set resources, ActionSet actionSet)
            throws AuthorizationDataException {
        Set allowed = new HashSet();
        for (Object resource : resources) {
            if (hasPermission(principal, new PermissionImpl((ObjectID) resource, actionSet, null))) {
                allowed.add(resource);
            }
        }
        return allowed;
    }

    public Collection getAllActiveProtectedResourceTypes() {
        return Collections.EMPTY_LIST;
    }

    public ActionSet getActionSetFromName(String name) throws ActionSetNotFoundException {
        for (ActionSet role : ROLES) {
            if (role.getName().equals(name)) {
                return role;
            }
        }
        throw new ActionSetNotFoundException("No role " + name);
    }

    public ResourceType getResourceTypeFromName(String name) {
        return new ResourceType.Named(name, name.hashCode());
    }

    /** The stand-in keeps no caches. */
    public void invalidateCachesForDomain(Set domains) {
    }
}
