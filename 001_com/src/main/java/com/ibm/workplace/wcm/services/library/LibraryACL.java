package com.ibm.workplace.wcm.services.library;

import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.repository.PACService;
import com.ibm.workplace.wcm.services.repository.security.AccessRole;
import com.selmevio.pluto.security.PermissionEntry;
import com.obvelix.connect.wmmcomms.PrincipalInformation;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Class defining the access control levels associated with a library.
 */
public class LibraryACL implements Serializable, Cloneable {

    /**
     * Access level: Library ACLs
     */
    public static final String LIBRARY_ACCESS                   = "LIBRARY_ACCESS";

    /**
     * Access level: Component ACLs
     */
    public static final String COMPONENT_ACCESS                 = "COMPONENT_ACCESS";

    /**
     * Access level: Content ACLs
     */
    public static final String CONTENT_ACCESS                   = "CONTENT_ACCESS";

    /**
     * Access level: Authoring Template ACLs
     */
    public static final String AUTHORING_TEMPLATE_ACCESS        = "AUTHORING_TEMPLATE_ACCESS";

    /**
     * Access level: Presentation Template ACLs
     */
    public static final String PRESENTATION_TEMPLATE_ACCESS     = "PRESENTATION_TEMPLATE_ACCESS";

    /**
     * Access level: SiteFramework ACLs
     */
    public static final String SITE_FRAMEWORK_ACCESS            = "SITE_FRAMEWORK_ACCESS";

    /**
     * Access level: Taxonomy ACLs
     */
    public static final String TAXONOMY_ACCESS                  = "TAXONOMY_ACCESS";

    /**
     * Access level: Workflow ACLs
     */
    public static final String WORKFLOW_ACCESS                  = "WORKFLOW_ACCESS";

    /**
     * Predefined library roles and the defined action sets for each role
     */
    public static final Object[][] PREDEFINED_ROLES = {{"ADMINISTRATOR",
                                                        "MANAGER", 
                                                        "EDITOR",
                                                        "CONTRIBUTOR", 
                                                        "USER",
                                                        "SECURITY_ADMIN",
                                                        "DELEGATOR",
                                                        "PRIVILEGED_USER"},
                                                       {WCMServiceManager.getService(PACService.class).getAdminActionSet(),
                                                        WCMServiceManager.getService(PACService.class).getManagerActionSet(),
                                                        WCMServiceManager.getService(PACService.class).getEditorActionSet(),
                                                        WCMServiceManager.getService(PACService.class).getContributorActionSet(),
                                                        WCMServiceManager.getService(PACService.class).getUserActionSet(),
                                                        WCMServiceManager.getService(PACService.class).getSecurityAdminActionSet(),
                                                        WCMServiceManager.getService(PACService.class).getDelegatorActionSet(),
                                                        WCMServiceManager.getService(PACService.class).getPriviledgedUserActionSet()}};

    /**
     * Predefined top level resources
     */
    public static final String[] PREDEFINED_ACCESS = {LIBRARY_ACCESS, 
                                                      COMPONENT_ACCESS,
                                                      CONTENT_ACCESS, 
                                                      AUTHORING_TEMPLATE_ACCESS, 
                                                      PRESENTATION_TEMPLATE_ACCESS,
                                                      SITE_FRAMEWORK_ACCESS,
                                                      TAXONOMY_ACCESS,
                                                      WORKFLOW_ACCESS};

    /**
     * Per-role inherit flags, propagate flags and members of this LibraryACL
     */
    private HashMap<String, Boolean> m_inherit;
    private HashMap<String, Boolean> m_propagate;
    /**
     * Keys are role names. After construction all three maps hold the same keys, but each setter
     * can add a new key to its own map only.
     */
    private HashMap<String, Set<PrincipalInformation>> m_members = new HashMap<String, Set<PrincipalInformation>>();

    /**
     * Every predefined role starts with an empty member set and with inherit and propagate both
     * true, so the getters below return non-null for those roles. Role names come from row 0 of
     * PREDEFINED_ROLES; row 1 holds the matching action sets at the same index.
     */
    public LibraryACL() {
        m_inherit = new HashMap<String, Boolean>();
        m_propagate = new HashMap<String, Boolean>();
    	for (int i = 0; i < PREDEFINED_ROLES[0].length; i++) {

            m_members.put((String) PREDEFINED_ROLES[0][i], new HashSet<PrincipalInformation>());
            m_inherit.put((String) PREDEFINED_ROLES[0][i], new Boolean(true));
            m_propagate.put((String) PREDEFINED_ROLES[0][i], new Boolean(true));
    	}
    }

    /**
     * Retrieve the members for the specified PAC role.
     * @param role role name
     * @return Set of PrincipalInformation objects for the members of the specified role
     */
    public Set<PrincipalInformation> getMembers(String role) {
        // Returns the stored set itself, so changes to it alter this ACL. Returns null for a role
        // that was never put.
        return m_members.get(role);
    }
    
    /**
     * Set the Members for the specified PAC role.
     * @param role role name
     * @param members Set of users to set into the specified PAC role
     */    
    public void setMembers(String role, 
                           Set<PrincipalInformation> members) {
        // Stores the given set without copying it. A null set makes getMembers return null for
        // that role.
        m_members.put(role, members);
    }
    
    /**
     * Retrieve the inherit setting for the specified PAC role.
     * @param role role name
     * @return inherit setting for the specified PAC role
     */
    public boolean isInherit(String role){
    	// Throws NullPointerException for a role absent from m_inherit, because the null Boolean
    	// is unboxed.
    	return m_inherit.get(role).booleanValue();
    }
    
    /**
     * Set the Inherit flag for the specified PAC role.
     * @param role role name
     * @param inherit is permission inherited for the specified PAC role
     */    
    
    public void setInherit(String role, boolean inherit){
    	m_inherit.put(role, new Boolean(inherit));
    }
    
    /**
     * Retrieve the Propagate flag for the specified PAC role.
     * @param role role name
     * @return propagate setting for the specified role.
     */
    public boolean isPropagate(String role){
    	// Throws NullPointerException for a role absent from m_propagate, because the null Boolean
    	// is unboxed.
    	return m_propagate.get(role).booleanValue();
    }
    
    /**
     * Set the Propagate flag for the specified PAC role.
     * @param role role name
     * @param propagate is permission propagated for the specified PAC roles
     */    
    
    public void setPropagate(String role, boolean propagate){
    	m_propagate.put(role, new Boolean(propagate));
    }

    /**
     * The PAC role name under which the members and flags of an access role are kept.
     * @param role access role
     * @return role name in PREDEFINED_ROLES
     */
    private static String roleName(AccessRole role) {
        switch (role) {
            case User: return "USER";
            case PrivilegedUser: return "PRIVILEGED_USER";
            case Contributor: return "CONTRIBUTOR";
            case Editor: return "EDITOR";
            case Manager: return "MANAGER";
            case SecurityAdmin: return "SECURITY_ADMIN";
            case Admin: return "ADMINISTRATOR";
            default: throw new IllegalArgumentException("No library role for " + role);
        }
    }

    public Set<PrincipalInformation> getMembers(AccessRole role) {
        return getMembers(roleName(role));
    }

    /**
     * Add members to the specified role.
     * @param role access role
     * @param members PrincipalInformation objects of the members to add
     */
    public void addMembers(AccessRole role, Collection<PrincipalInformation> members) {
        Set<PrincipalInformation> current = getMembers(role);
        if (current == null) {
            setMembers(roleName(role), new HashSet<PrincipalInformation>(members));
        } else {
            current.addAll(members);
        }
    }

    /**
     * The members of this ACL as a permission entry: a member removed from the entry is removed
     * from this ACL.
     * @return permission entry over the member sets of this ACL
     */
    public PermissionEntry getAccess() {
        return new PermissionEntry() {
            public void removeUser(PrincipalInformation pi) { getMembers(AccessRole.User).remove(pi); }
            public void removePrivilegedUser(PrincipalInformation pi) { getMembers(AccessRole.PrivilegedUser).remove(pi); }
            public void removeContributor(PrincipalInformation pi) { getMembers(AccessRole.Contributor).remove(pi); }
            public void removeEditor(PrincipalInformation pi) { getMembers(AccessRole.Editor).remove(pi); }
            public void removeManager(PrincipalInformation pi) { getMembers(AccessRole.Manager).remove(pi); }
            public void removeSecurityAdmin(PrincipalInformation pi) { getMembers(AccessRole.SecurityAdmin).remove(pi); }
            public void removeAdministrator(PrincipalInformation pi) { getMembers(AccessRole.Admin).remove(pi); }
        };
    }

    public boolean isInherit(AccessRole role) {
        return isInherit(roleName(role));
    }

    public void setInherit(AccessRole role, boolean inherit) {
        setInherit(roleName(role), inherit);
    }

    public boolean isPropagate(AccessRole role) {
        return isPropagate(roleName(role));
    }

    public void setPropagate(AccessRole role, boolean propagate) {
        setPropagate(roleName(role), propagate);
    }

    /**
     * Clones the LibraryACL.
     * @return cloned LibraryACL object
     */
    @Override
    public Object clone() throws CloneNotSupportedException { 
        // super.clone copies only field references, so all three maps are replaced below to keep
        // the clone's keys independent of this ACL.
        LibraryACL acl = (LibraryACL)super.clone(); 
        acl.m_inherit = new HashMap<String, Boolean>(this.m_inherit);
        acl.m_propagate = new HashMap<String, Boolean>(this.m_propagate);
        // Only the map is copied, and each role's member Set stays shared with the original.
        // Adding a member through either ACL shows in both; give the clone its own set with
        // setMembers to separate them.
        acl.m_members = new HashMap<String, Set<PrincipalInformation>>(this.m_members); 
        return acl; 
    }
}
