/* Stand-in for the portal server's user management (PUMA; no public artifact), bound at
   portal:service/usermanagement/Puma: the profile, locator, controller and environment of the portal's
   directory, which answer from the users file that the system property users.file names (read through
   com.ibm.ws.security.registry.LdifUserRegistry). A principal's identifier is its DN, its attributes are
   its entry's (names as written, looked up ignoring case), and the attributes set through the controller
   are kept beside the file while the server runs. The current user is the one the authentication
   service logged in on the request's thread, or the authenticated user of the request the thread
   serves, or the user who logged in in its session. */
package com.ibm.wps.um;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import com.ibm.portal.ObjectID;
import com.ibm.portal.um.Group;
import com.ibm.portal.um.Principal;
import com.ibm.portal.um.PumaController;
import com.ibm.portal.um.PumaEnvironment;
import com.ibm.portal.um.PumaHome;
import com.ibm.portal.um.PumaLocator;
import com.ibm.portal.um.PumaProfile;
import com.ibm.portal.um.User;
import com.ibm.portal.um.exceptions.PumaMissingAccessRightsException;
import com.ibm.wps.datastore.id.ExtIDImpl;
import com.ibm.ws.security.registry.LdifUserRegistry;

public class PumaHomeImpl implements PumaHome, PumaProfile, PumaLocator, PumaController, PumaEnvironment {
    /** The attribute a user is found by when no other is named. */
    public static final String DEFAULT_USER_ATTRIBUTE = "uid";
    /** The attribute a group is found by when no other is named. */
    public static final String DEFAULT_GROUP_ATTRIBUTE = "cn";
    /** The session attribute that holds the uid of the user who logged in in the session. */
    public static final String SESSION_USER = PumaHomeImpl.class.getName() + ".user";

    private static final ThreadLocal<User> s_currentUser = new ThreadLocal<User>();
    private static final ThreadLocal<HttpServletRequest> s_currentRequest = new ThreadLocal<HttpServletRequest>();
    private static final Map<String, Map<String, Object>> s_setAttributes = new HashMap<String, Map<String, Object>>();

    private static final User ANONYMOUS = new PrincipalImpl.UserImpl(VirtualPrincipalNames.AnonymousPortalUser.toString(),
            new HashMap<String, List<String>>());
    private static final Group ALL_AUTHENTICATED = new PrincipalImpl.GroupImpl(
            VirtualPrincipalNames.AllAuthenticatedPortalUsers.toString(), new HashMap<String, List<String>>());

    /** Makes the request the one this thread serves, whose authenticated user is current; null ends it. */
    public static void setCurrentRequest(HttpServletRequest request) {
        if (request == null) {
            s_currentRequest.remove();
        } else {
            s_currentRequest.set(request);
        }
    }

    /** Makes the user the current one of this thread; null ends it. */
    public static void setCurrentUser(User user) {
        if (user == null) {
            s_currentUser.remove();
        } else {
            s_currentUser.set(user);
        }
    }

    static LdifUserRegistry registry() {
        return LdifUserRegistry.getInstance();
    }

    /** The principal of the entry: a group or a user. */
    static Principal principal(Map<String, List<String>> entry) {
        if (entry == null) {
            return null;
        }
        String dn = LdifUserRegistry.getValue(entry, "dn");
        return LdifUserRegistry.isGroup(entry) ? new PrincipalImpl.GroupImpl(dn, entry) : new PrincipalImpl.UserImpl(dn, entry);
    }

    /** The user of the uid in the users file, or null. */
    public static User findUser(String uid) {
        Principal user = principal(registry().getUser(uid));
        return user instanceof User ? (User) user : null;
    }

    private static <T extends Principal> List<T> found(List<Map<String, List<String>>> entries, Class<T> type) {
        List<T> principals = new ArrayList<T>();
        for (Map<String, List<String>> entry : entries) {
            Principal principal = principal(entry);
            if (type.isInstance(principal)) {
                principals.add(type.cast(principal));
            }
        }
        return principals;
    }

    // ---- PumaHome

    public PumaProfile getProfile() {
        return this;
    }

    /** The profile of the request's remote user, where the request has one. */
    public PumaProfile getProfile(final HttpServletRequest request) {
        final String remoteUser = request == null ? null : request.getRemoteUser();
        if (remoteUser == null) {
            return this;
        }
        return new PumaHomeImpl() {
            public User getCurrentUser() {
                User user = findUser(remoteUser);
                return user != null ? user : PumaHomeImpl.this.getCurrentUser();
            }
        };
    }

    public PumaLocator getLocator() {
        return this;
    }

    public PumaController getController() {
        return this;
    }

    public PumaEnvironment getEnvironment() {
        return this;
    }

    // ---- PumaProfile

    /**
     * The user logged in on this thread, else the authenticated user of the request it serves, else the
     * user logged in in the request's session, else none.
     */
    public User getCurrentUser() {
        User user = s_currentUser.get();
        HttpServletRequest request = s_currentRequest.get();
        if (user == null && request != null) {
            HttpSession session = request.getSession(false);
            String uid = request.getRemoteUser() != null ? request.getRemoteUser()
                    : session != null ? (String) session.getAttribute(SESSION_USER) : null;
            user = uid == null ? null : findUser(uid);
        }
        return user;
    }

    public String getIdentifier(Principal principal) {
        return ((PrincipalImpl) principal).m_dn;
    }

    /** The principal's attributes of the names: one value as it is, several as a list. */
    public Map<String, Object> getAttributes(Principal principal, List<String> attributeNames) {
        PrincipalImpl of = (PrincipalImpl) principal;
        Map<String, Object> attributes = new HashMap<String, Object>();
        Map<String, Object> set;
        synchronized (s_setAttributes) {
            set = s_setAttributes.get(of.m_dn.toLowerCase());
        }
        for (String name : attributeNames) {
            if (set != null && set.containsKey(name)) {
                attributes.put(name, set.get(name));
                continue;
            }
            List<String> values = LdifUserRegistry.getValues(of.m_entry, name);
            if (values != null && !values.isEmpty()) {
                attributes.put(name, values.size() == 1 ? (Object) values.get(0) : new ArrayList<String>(values));
            }
        }
        return attributes;
    }

    // ---- PumaController

    public void setAttributes(Principal principal, Map<String, ?> attributes) throws PumaMissingAccessRightsException {
        if (!(principal instanceof PrincipalImpl)) {
            throw new PumaMissingAccessRightsException("Not a principal of the directory: " + principal);
        }
        synchronized (s_setAttributes) {
            String dn = ((PrincipalImpl) principal).m_dn.toLowerCase();
            Map<String, Object> set = s_setAttributes.get(dn);
            if (set == null) {
                set = new HashMap<String, Object>();
                s_setAttributes.put(dn, set);
            }
            set.putAll(attributes);
        }
    }

    // ---- PumaLocator

    public List<User> findUsersByAttribute(String attributeName, String value) {
        return found(registry().search(attributeName, value, true, false), User.class);
    }

    public List<User> findUsersByDefaultAttribute(String value) {
        return findUsersByAttribute(DEFAULT_USER_ATTRIBUTE, value);
    }

    public User findUserByIdentifier(String identifier) {
        Principal principal = findPrincipalByIdentifier(identifier);
        return principal instanceof User ? (User) principal : null;
    }

    public User findUserByObjectID(ObjectID objectID) {
        return objectID instanceof ExtIDImpl ? findUserByIdentifier(((ExtIDImpl) objectID).getReference()) : null;
    }

    public List<Group> findGroupsByAttribute(String attributeName, String value) {
        return found(registry().search(attributeName, value, false, true), Group.class);
    }

    public List<Group> findGroupsByDefaultAttribute(String value) {
        return findGroupsByAttribute(DEFAULT_GROUP_ATTRIBUTE, value);
    }

    public Group findGroupByIdentifier(String identifier) {
        Principal principal = findPrincipalByIdentifier(identifier);
        return principal instanceof Group ? (Group) principal : null;
    }

    /** The groups the principal is a member of; with nested, also the groups those are members of. */
    public List<Group> findGroupsByPrincipal(Principal principal, boolean nested) {
        Set<Group> groups = new LinkedHashSet<Group>();
        List<String> pending = new ArrayList<String>();
        pending.add(((PrincipalImpl) principal).m_dn);
        while (!pending.isEmpty()) {
            for (Group group : found(registry().getGroups(pending.remove(0)), Group.class)) {
                if (groups.add(group) && nested) {
                    pending.add(((PrincipalImpl) group).m_dn);
                }
            }
        }
        return new ArrayList<Group>(groups);
    }

    /** The members of the group; with nested, also the members of the groups among them. */
    public List<Principal> findMembersByGroup(Group group, boolean nested) {
        Set<Principal> members = new LinkedHashSet<Principal>();
        List<String> pending = new ArrayList<String>();
        pending.add(((PrincipalImpl) group).m_dn);
        while (!pending.isEmpty()) {
            for (Principal member : found(registry().getMembers(pending.remove(0)), Principal.class)) {
                if (members.add(member) && nested && member instanceof Group) {
                    pending.add(((PrincipalImpl) member).m_dn);
                }
            }
        }
        return new ArrayList<Principal>(members);
    }

    public Principal findPrincipalByIdentifier(String identifier) {
        if (ANONYMOUS.toString().equals(identifier)) {
            return ANONYMOUS;
        }
        if (ALL_AUTHENTICATED.toString().equals(identifier)) {
            return ALL_AUTHENTICATED;
        }
        return principal(registry().getEntry(identifier));
    }

    // ---- PumaEnvironment

    public User getAnonymousUser() {
        return ANONYMOUS;
    }

    public Group getAllAuthenticatedUserGroup() {
        return ALL_AUTHENTICATED;
    }
}
