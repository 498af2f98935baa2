/*
 * Provides the shared base for the virtual principals (all users, all authenticated portal users,
 * anonymous). It defaults the display name to the distinguished name, returns fresh empty keyword,
 * category and user-data collections, ignores user-data writes and store, and returns no portal
 * principal. Subclasses fill in identity through init and use the shared PUMA home to resolve
 * their portal principal.
 */
package com.obvelix.connect.wmmcomms;

import com.selmevio.util.PersistencyConstructorArgument;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.portal.um.Principal;
import com.ibm.portal.um.PumaHome;
import com.ibm.workplace.wcm.factory.WPSWCMServiceManager;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Logger;

public abstract class AbstractVirtualPrincipal extends PrincipalInformation implements VirtualPrincipal {

    private static final Logger s_log = WCMLogger.getLogger(AbstractVirtualPrincipal.class);
    /**
     * Fetched once when the class initializes, and shared by every subclass's getPrincipal.
     */
    protected static PumaHome s_pumaHome = WPSWCMServiceManager.getPumaHome();

    AbstractVirtualPrincipal() {
        super();
    }

    AbstractVirtualPrincipal(PersistencyConstructorArgument persarg) {
        super(persarg);
    }

    /**
     * Subclasses call this from both of their constructors to set the distinguished name, the
     * member ID and whether the principal is a user or a group.
     */
    protected abstract void init();

    public String getDisplayName() {
        return this.getDistinguishedName();
    }

    public String getDisplayName(Locale locale) {
        return getDisplayName();
    }

    public String getLocalizedDisplayName(final String bundle, final String key, final Locale locale) {
        return ResourceBundleUtils.getString(bundle, key, locale);
    }

    /**
     * Each call returns a new empty list, so changes a caller makes are not kept.
     */
    public List<String> getKeywords() {
        return new ArrayList<String>(0);
    }

    public List<String> getCategories() {
        return new ArrayList<String>(0);
    }

    public Map<String, String> getUserData() {
        return new HashMap<String, String>(0);
    }

    public void setUserData(Map<String, String> userData) {
        //no userdata to set.
    }

    public void store() {
    }

    /**
     * Returns null unless a subclass overrides it.
     */
    public Principal getPrincipal() {
        return null;
    }
}
