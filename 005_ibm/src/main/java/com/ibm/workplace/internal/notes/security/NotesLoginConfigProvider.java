/*
 * Supplies JAAS login configuration for three application names: NOTES, DOMINO-SSO and
 * DOMINO-LLSSO-AUTH. getAppConfigurationEntry picks the entries by name and builds them through
 * the entry helpers. Each helper wraps the same proxy login module class and passes the id of the
 * module to delegate to in a one-item options table under the modulePoint key. Every entry is
 * REQUIRED, entries are built fresh on each call, and no state is kept, so refresh has nothing to
 * reload.
 */
package com.ibm.workplace.internal.notes.security;

import java.util.Hashtable;

import javax.security.auth.login.AppConfigurationEntry;
import javax.security.auth.login.Configuration;

public class NotesLoginConfigProvider extends Configuration{

    /** Notes authentication type. **/
    public static final String NOTES_AUTH_TYPE = "NOTES";

    /** Notes SSO authentication type. **/
    public static final String DOMINO_SSO_AUTH_TYPE = "DOMINO-SSO";

    /**
     * Notes LL-SSO authentication type used by IDPDomino module.
     */
    public static final String DOMINO_LLSSO_AUTH_TYPE = "DOMINO-LLSSO-AUTH";

    /**
     * Class name given to every entry; the module it delegates to is passed separately through the
     * modulePoint option.
     */
    private static final String EXT_LOGIN_MODULE = "com.ibm.rcp.security.auth.ExtLoginModuleProxy";

    private static final String MODULE_POINT = "modulePoint";

    private static final String NOTES_SECURITY_PLUGINID = "com.ibm.notes.security";

    private static final String NOTES_LOGIN_MODULE = NOTES_SECURITY_PLUGINID + ".notesLoginModule";

    private static final String DOMINO_SSO_LOGIN_MODULE = NOTES_SECURITY_PLUGINID
            + ".ltpaLoginModule";

    /**
     * IDPDomino module used for IBM Notes LL-SSO authentication.
     */
    private static final String IDP_DOMINO_MODULE = NOTES_SECURITY_PLUGINID
            + ".IDPDominoLoginModule";

    /**
     * SP IDP FORM module used for IBMNotes LL-SSO authentication.
     */
    private static final String SP_FORM_MODULE = "com.ibm.rcp.accounts.SPTFIMFormLoginModule";

    /*
     * (non-Javadoc)
     *
     * @see javax.security.auth.login.Configuration#getAppConfigurationEntry(java.lang.String)
     */

    @Override
    public AppConfigurationEntry[] getAppConfigurationEntry(String appName) {
        // Stays null for any name not matched below, which tells the JAAS caller there is no
        // configuration for that application; a null appName throws NullPointerException at the
        // first equals.
        AppConfigurationEntry[] entries = null;
        if (appName.equals(NOTES_AUTH_TYPE)) {
            entries = new AppConfigurationEntry[] { getNotesLoginEntry() };
        }
        // NOTES is tested on its own; since the three names differ, this chain leaves an entry set
        // above unchanged.
        if (appName.equals(DOMINO_SSO_AUTH_TYPE)) {
            entries = new AppConfigurationEntry[] { getDominoSsoLoginEntry() };
        } else if (appName.equals(DOMINO_LLSSO_AUTH_TYPE)) {
            // Order matters: JAAS runs modules in array order, so the IDPDomino module runs before
            // the SP form module, and both must succeed because each is REQUIRED.
            entries = new AppConfigurationEntry[] { getIDPDOMINOLoginEntry(), getSPFormLoginEntry() };
        }

        return entries;
    }

    private AppConfigurationEntry getNotesLoginEntry() {
        // Capacity 1 because exactly one option, the target module id, is stored.
        Hashtable<String, Object> options = new Hashtable<String, Object>(1);
        options.put(MODULE_POINT, NOTES_LOGIN_MODULE);
        AppConfigurationEntry notesloginEntry = new AppConfigurationEntry(
                EXT_LOGIN_MODULE,
                AppConfigurationEntry.LoginModuleControlFlag.REQUIRED, options);
        return notesloginEntry;
    }

    private AppConfigurationEntry getDominoSsoLoginEntry() {
        Hashtable<String, Object> options = new Hashtable<String, Object>(1);
        options.put(MODULE_POINT, DOMINO_SSO_LOGIN_MODULE);
        AppConfigurationEntry dominoSsoLoginEntry = new AppConfigurationEntry(
                EXT_LOGIN_MODULE,
                AppConfigurationEntry.LoginModuleControlFlag.REQUIRED, options);
        return dominoSsoLoginEntry;
    }

    /**
     * Get IDPDOMINOLoginModule configuration entry.
     * 
     * @return the configuration entry.
     */
    public AppConfigurationEntry getIDPDOMINOLoginEntry() {
        Hashtable<String, Object> options = new Hashtable<String, Object>(1);
        options.put(MODULE_POINT, IDP_DOMINO_MODULE);
        AppConfigurationEntry lloginEntry = new AppConfigurationEntry(
                EXT_LOGIN_MODULE,
                AppConfigurationEntry.LoginModuleControlFlag.REQUIRED, options);
        return lloginEntry;
    }

    /**
     * Get SP-Form configuration entry.
     * 
     * @return the configuration entry.
     */
    public AppConfigurationEntry getSPFormLoginEntry() {
        Hashtable<String, Object> options = new Hashtable<String, Object>(1);
        options.put(MODULE_POINT, SP_FORM_MODULE);
        AppConfigurationEntry formloginEntry = new AppConfigurationEntry(
                EXT_LOGIN_MODULE,
                AppConfigurationEntry.LoginModuleControlFlag.REQUIRED, options);
        return formloginEntry;
    }

    /**
     * No-op: the configuration is fixed in constants, so there is nothing to reread.
     */
    @Override
    public void refresh() {

    }

}
