/*
 * Represents the "All Authenticated Portal Users" virtual group as one shared instance with fixed
 * identifiers. A localized display name comes from the usermanagement bundle.
 * getAllAuthenticatedUsersGroup lazily fetches the matching repository group from the system
 * workspace's access manager. getPrincipal asks the PUMA environment for the
 * all-authenticated-users group. readResolve maps any deserialized copy back to the shared
 * instance.
 */
package com.obvelix.connect.wmmcomms;

import com.selmevio.util.PersistencyConstructorArgument;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.icm.jcr.Workspace;
import com.ibm.icm.jcr.access.Group;
import com.ibm.icm.jcr.access.WPSAccessManager;
import com.ibm.portal.um.Principal;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.ibm.wps.util.DataBackendException;

import java.io.ObjectStreamException;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.RepositoryException;

final public class AllAuthenticatedPortalUsersPrincipalInformation extends AbstractVirtualPrincipal {

    private static Logger s_log = WCMLogger.getLogger(AllAuthenticatedPortalUsersPrincipalInformation.class);
    /**
     * Singleton to encapsulate information on the 'All Authenticated Portal Users' principal
     */
    static AllAuthenticatedPortalUsersPrincipalInformation s_allAuthUsers
            = new AllAuthenticatedPortalUsersPrincipalInformation();
    /**
     * It is transient, so a deserialized copy starts with null here and fetches the group again on
     * first use.
     */
    private transient Group m_allAuthUsers = null;

    private AllAuthenticatedPortalUsersPrincipalInformation() {
        super();
        // init runs after the superclass constructor, so the identity values set there are not
        // overwritten by it.
        init();
    }

    @Override
    protected void init() {
        // Fixed identifiers; getName returns the same string as the member ID.
        setDistinguishedName("all_auth_portal_users");
        setMemberID("all_auth_portal_users_group_id");
        setGroup();
    }

    private AllAuthenticatedPortalUsersPrincipalInformation(PersistencyConstructorArgument persarg) {
        super(persarg);
        init();
    }

    /**
     * When fetching the group throws RepositoryException, the method logs a warning with the
     * message and distinguished name and returns null. The field stays null, so the next call
     * tries again.
     */
    public Group getAllAuthenticatedUsersGroup() {
        if (m_allAuthUsers == null) {
            try {
                m_allAuthUsers = ((WPSAccessManager) ((Workspace) ServiceLayerManager.getWorkspaceManager()
                        .getSystemWorkspace()).getAccessManager()).getAllAuthenticatedUsers();
            } catch (RepositoryException e) {
                s_log.log(Level.WARNING, ResourceBundleUtils.getFormattedString("com.obvelix.connect.wmmcomms.usermanagement", "ERROR_CONNECTING_TO_REPOSITORY_2",
                        new Object[]{e.getMessage(), getDistinguishedName()}));
            }

        }
        return m_allAuthUsers;
    }

    /**
     * Java serialization replaces a deserialized object with the value returned here, so only the
     * shared instance stays in use.
     */
    protected Object readResolve() throws ObjectStreamException {
        return s_allAuthUsers;
    }

    @Override
    public String getDisplayName() {
        // Uses the locale from getLocale() instead of the base class's distinguished-name display
        // name.
        return getDisplayName(getLocale());
    }

    @Override
    public String getDisplayName(Locale locale) {
        return this.getLocalizedDisplayName("com.obvelix.connect.wmmcomms.usermanagement", "ALL_AUTHENTICATED_PORTAL_USERS_GROUP_NAME",
                locale);
    }

    @Override
    public String getName() {
        return "all_auth_portal_users_group_id";
    }

    @Override
    public Principal getPrincipal() {
        com.ibm.portal.um.Group group = null;

        try {
            // On DataBackendException the method logs the message and returns null.
            group = s_pumaHome.getEnvironment().getAllAuthenticatedUserGroup();
        } catch (DataBackendException dbe) {
            s_log.warning(dbe.getMessage());
        }

        return group;
    }
}
