/*
 * Represents the anonymous user as one shared virtual principal with fixed identifiers and a
 * display name localized from the usermanagement bundle. getPrincipal resolves it to the PUMA
 * anonymous user, and readResolve keeps deserialization from producing a second instance.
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

final public class AnonymousPrincipalInformation extends AbstractVirtualPrincipal {

    private static Logger s_log = WCMLogger.getLogger(AnonymousPrincipalInformation.class);
    /**
     * Singleton to encapsulate information on the 'Anonymous User' principal
     */
    static AnonymousPrincipalInformation s_anonymousUser = new AnonymousPrincipalInformation();

    private AnonymousPrincipalInformation() {
        super();
        init();
    }

    @Override
    protected void init() {
        setDistinguishedName("anonymous_user");
        setMemberID("anonymous_user_id");
        // Uses setUser, where the two group principals use setGroup, so this principal is treated
        // as a user.
        setUser();
    }

    private AnonymousPrincipalInformation(PersistencyConstructorArgument persarg) {
        super(persarg);
        init();
    }

    /**
     * Returns the shared instance in place of any deserialized copy.
     */
    protected Object readResolve() throws ObjectStreamException {
        return s_anonymousUser;
    }

    @Override
    public String getDisplayName() {
        // Resolves the display name in the locale from getLocale().
        return getDisplayName(getLocale());
    }

    @Override
    public String getDisplayName(Locale locale) {
        return this.getLocalizedDisplayName("com.obvelix.connect.wmmcomms.usermanagement", "ANONYMOUS_USER_NAME", locale);
    }

    @Override
    public String getName() {
        // Returns the same string that init sets as the member ID.
        return "anonymous_user_id";
    }

    @Override
    public Principal getPrincipal() {
        User user = null;

        try {
            // On DataBackendException the method logs the message and returns null instead of a
            // user.
            user = s_pumaHome.getEnvironment().getAnonymousUser();
        } catch (DataBackendException dbe) {
            s_log.warning(dbe.getMessage());
        }

        return user;
    }
}
