/*
 * Represents the "All Users" virtual group as one shared instance with fixed identifiers and a
 * display name localized from the usermanagement bundle. readResolve keeps deserialization from
 * producing a second instance.
 */
package com.obvelix.connect.wmmcomms;

import com.selmevio.util.PersistencyConstructorArgument;
import com.ibm.portal.um.Principal;
import com.ibm.portal.um.User;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.ibm.wps.util.DataBackendException;

import java.io.ObjectStreamException;
import java.util.Locale;
import java.util.logging.Logger;

final public class AllUsersPrincipalInformation extends AbstractVirtualPrincipal {

    private static Logger s_log = WCMLogger.getLogger(AllUsersPrincipalInformation.class);
    /**
     * Singleton to encapsulate information on the 'All Users' principal
     */
    static AllUsersPrincipalInformation s_allUsers = new AllUsersPrincipalInformation();
    private transient String m_name = "";

    private AllUsersPrincipalInformation() {
        super();
        init();
    }

    @Override
    protected void init() {
        // Marks this principal as a group through setGroup, with fixed name and member ID strings.
        setDistinguishedName("all_users");
        setMemberID("all_users_group_id");
        setGroup();
    }

    private AllUsersPrincipalInformation(PersistencyConstructorArgument persarg) {
        super(persarg);
        init();
    }

    /**
     * Returns the shared instance in place of any deserialized copy.
     */
    protected Object readResolve() throws ObjectStreamException {
        return s_allUsers;
    }

    @Override
    public String getDisplayName() {
        // Resolves the display name in the locale from getLocale().
        return getDisplayName(getLocale());
    }

    @Override
    public String getDisplayName(Locale locale) {
        return this.getLocalizedDisplayName("com.obvelix.connect.wmmcomms.usermanagement", "ALL_USERS_GROUP_NAME", locale);
    }

    @Override
    public String getName() {
        return "all_users_group_id";
    }

    @Override
    public Principal getPrincipal() {
        User user = null;

        try {
            // Resolves to the anonymous portal user, the same call AnonymousPrincipalInformation
            // makes. On DataBackendException it logs the message and returns null.
            user = s_pumaHome.getEnvironment().getAnonymousUser();
        } catch (DataBackendException dbe) {
            s_log.warning(dbe.getMessage());
        }

        return user;
    }
}
