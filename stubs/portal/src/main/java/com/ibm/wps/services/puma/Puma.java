/* Stand-in for the portal server's internal API (no public artifact): called members only.
   This stand-in portal has no realms configured, so realm logic is off and no realm is found. */
package com.ibm.wps.services.puma;

import com.ibm.wps.util.DataBackendException;

import java.util.ArrayList;
import java.util.List;

public class Puma {
    public static boolean isRealmLogicEnabled() {
        return false;
    }

    public static List<String> retrieveRealms() throws DataBackendException {
        return new ArrayList<String>();
    }

    public static String getDelimiterForRealm(String realm) throws DataBackendException {
        throw new DataBackendException("Realm not found: " + realm);
    }

    public static boolean existsUserInRealm(String identifier, String realm) throws DataBackendException {
        return false;
    }

    public static boolean existsGroupInRealm(String identifier, String realm) throws DataBackendException {
        return false;
    }

    public static boolean isValidForRealm(String distinguishedName, String realm) {
        return false;
    }

    /** The virtual principals of the portal: its anonymous user and the group of all authenticated users. */
    private static final com.ibm.wps.puma.Principal ANONYMOUS_USER = new com.ibm.wps.puma.Principal("anonymous portal user");
    private static final com.ibm.wps.puma.Principal ALL_AUTHENTICATED = new com.ibm.wps.puma.Principal("all authenticated portal users");

    public static com.ibm.wps.puma.Principal getAnonymousUser() throws DataBackendException {
        return ANONYMOUS_USER;
    }

    public static com.ibm.wps.puma.Principal getAllAuthenticatedUserGroup() throws DataBackendException {
        return ALL_AUTHENTICATED;
    }

    public static boolean isVirtualPrincipal(String id) {
        return ANONYMOUS_USER.getId().equalsIgnoreCase(id) || ALL_AUTHENTICATED.getId().equalsIgnoreCase(id);
    }

    /** The member directory nodes of the portal's realm: none, as no realm is configured. */
    public static com.ibm.websphere.wmm.datatype.StringSet getWMMNodes() throws DataBackendException {
        return com.ibm.websphere.wmm.datatype.StringSetFactory.getInstance();
    }

    /** The user management settings of the portal; none are set here. */
    private static final java.util.Properties PROPERTIES = new java.util.Properties();

    public static java.util.Properties getProperties() {
        return PROPERTIES;
    }

    /** The default realm: none, as no realm is configured. */
    public static String retrieveDefaultRealm() throws DataBackendException {
        return null;
    }
}
