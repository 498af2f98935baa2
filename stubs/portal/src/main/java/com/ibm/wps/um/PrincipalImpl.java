/* Stand-in for the portal server's user management (PUMA; no public artifact): a user or group of the
   portal's directory, an entry of the users file (com.ibm.ws.security.registry.LdifUserRegistry) or one
   of the portal's virtual principals. Its identifier is its DN and its object ID holds the DN. */
package com.ibm.wps.um;

import java.util.List;
import java.util.Map;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.portal.um.Group;
import com.ibm.portal.um.User;
import com.ibm.wps.datastore.id.ExtIDImpl;

public abstract class PrincipalImpl implements com.ibm.portal.um.Principal {
    /** The resource type of the portal's groups. */
    static final ResourceType USER_GROUP = new ResourceType.Named("USER_GROUP", 4);

    final String m_dn;
    final Map<String, List<String>> m_entry;
    private final ObjectID m_objectID;

    PrincipalImpl(String dn, Map<String, List<String>> entry, ResourceType type) {
        m_dn = dn;
        m_entry = entry;
        m_objectID = new ExtIDImpl(type, dn);
    }

    public ObjectID getObjectID() {
        return m_objectID;
    }

    public String getDN() {
        return m_dn;
    }

    public boolean equals(Object other) {
        return other instanceof PrincipalImpl && ((PrincipalImpl) other).m_dn.equalsIgnoreCase(m_dn);
    }

    public int hashCode() {
        return m_dn.toLowerCase().hashCode();
    }

    public String toString() {
        return m_dn;
    }

    /** A user of the directory. */
    public static class UserImpl extends PrincipalImpl implements User {
        UserImpl(String dn, Map<String, List<String>> entry) {
            super(dn, entry, ResourceType.USER);
        }
    }

    /** A group of the directory. */
    public static class GroupImpl extends PrincipalImpl implements Group {
        GroupImpl(String dn, Map<String, List<String>> entry) {
            super(dn, entry, USER_GROUP);
        }
    }
}
