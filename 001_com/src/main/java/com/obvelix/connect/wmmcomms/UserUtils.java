/*
 * Looks up portal users, groups and principals through the PUMA services and reads or writes their
 * profile attributes, mostly turning PUMA exceptions into this package's own exception types. Most
 * lookups make their PUMA call inside AuthenticationUtils.runAsPrivileged. getUserById and
 * getUserByCommonName first compare the session user's attribute with the key, then search the
 * directory, and when realm logic is enabled they narrow the hits to the virtual portal's realm
 * through getUserInRealm or retry with a trailing realm suffix stripped. The realm suffix list is
 * built once on demand by initRealmNamesList and shared by all threads. setCurrentUser keeps the
 * current user per thread in LocalDataManager, and getCurrentUser reads it back, falling back to
 * the PUMA profile when nothing is cached.
 */
package com.obvelix.connect.wmmcomms;

import com.selmevio.util.ArrayUtils;
import com.ibm.portal.ObjectID;
import com.ibm.portal.um.Group;
import com.ibm.portal.um.Principal;
import com.ibm.portal.um.User;
import com.ibm.portal.um.exceptions.PumaAttributeException;
import com.ibm.portal.um.exceptions.PumaException;
import com.ibm.portal.um.exceptions.PumaMissingAccessRightsException;
import com.ibm.portal.um.exceptions.PumaModelException;
import com.ibm.portal.um.exceptions.PumaSystemException;
import com.ibm.workplace.wcm.factory.WPSWCMServiceManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.config.WCMConfig;
import com.ibm.workplace.wcm.util.LocalDataManager;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.ibm.wps.services.puma.Puma;
import com.ibm.wps.services.vpmapping.VirtualPortalMapping;
import com.ibm.wps.services.vpmapping.VirtualPortalMappingException;
import com.ibm.wps.util.DataBackendException;
import com.obvelix.connect.wmmcomms.exception.MemberNotFoundException;
import com.obvelix.connect.wmmcomms.exception.MissingAccessRightsException;
import com.obvelix.connect.wmmcomms.exception.UserManagementRepositoryException;

import java.security.PrivilegedExceptionAction;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * All members are static and package-private. The only state changed after class loading is the
 * realm suffix list here and the per-thread current-user entry held in LocalDataManager.
 */
class UserUtils
{
    private static final Logger s_log = WCMLogger.getLogger(UserUtils.class);
    
    /**
     * setCurrentUser stores the per-thread user under this key and getCurrentUser reads it.
     * setCurrentUser and clearCurrentCachedUser remove it, so all access to the entry goes through
     * this class.
     */
    private static final String CURRENT_USER_KEY = "USER_UTILS_CURRENT_USER";
    
    // Name of the PUMA lookup attribute, if configured.
    private static String pumaLookupAttribute = WCMConfig.getString("puma.lookupAttribute", null);

    // Allows the nested group lookup to be disabled.
    private static boolean s_disableNestedGroups =
        WCMConfig.getBoolean("nestedGroupLookup.disabled", false);

    // cache available realms
    private static volatile List<String> s_realmNames = null;

    /**
     * Try to get a valid user from the puma services for this unique id.
     * 
     * @param p_uid the user to lookup
     * @return the user
     * @throws MemberNotFoundException
     * @throws UserManagementRepositoryException
     * @throws MissingAccessRightsException 
     */
    static User getUserById(final String p_uid)
    throws MemberNotFoundException, UserManagementRepositoryException, MissingAccessRightsException
    {
        // Realm checking is on, so a directory hit outside the current realm ends in
        // MemberNotFoundException instead of the first hit being returned.
        return getUserById(p_uid, true);
    }

    /**
     * Returns the user in the realm from the List, if not found returns null.
     * 
     * @param p_users
     * @param p_realmName
     * @return The user
     */
    static User getUserInRealm(final List<User> p_users, final String p_realmName)
    {
        final boolean debug = s_log.isLoggable(Level.FINER);
        User user = null;

        if (debug)
        {
            s_log.log(Level.FINER, "getUserInRealm: Check to ensure user is in realm: "
                                   + p_realmName);
        }

        // The loop stops at the first user in the realm, so when several users qualify the list
        // order decides which one is returned.
        Iterator<User> it = p_users.iterator();
        User testUser = null;

        while (user == null && it.hasNext())
        {
            testUser = it.next();

            if (debug)
            {
                s_log.log(Level.FINER, "getUserInRealm: Checking User: " + testUser);
            }

            try
            { // Test to see if the user is in the realm of the p_realmName
                // The user's profile identifier is tested for membership in the realm. Any
                // exception is caught for that user only and the loop moves on, so one failing
                // entry never ends the search.
                if (Puma.existsUserInRealm(WPSWCMServiceManager.getPumaHome().getProfile().getIdentifier(testUser), p_realmName))
                {
                    user = testUser;
                    if (debug)
                        s_log.log(Level.FINER, "getUserInRealm: User: " + testUser.getObjectID()
                                               + " belongs to realm: " + p_realmName);
                }
            }
            catch (Exception ex)
            {
                if (debug)
                {
                    s_log.log(Level.FINER, "getUserInRealm: Unable to check this user,"
                                           + " will skip", ex);
                }
            }
        }

        // Null when the list is empty or no entry belongs to the realm. Callers decide whether
        // null means failure.
        return user;
    }

    /**
     * @param p_uid
     * @param p_checkRealm
     * @return The User
     * @throws MemberNotFoundException
     * @throws UserManagementRepositoryException
     * @throws MissingAccessRightsException 
     */
    static User getUserById(final String p_uid, final boolean p_checkRealm)
            throws MemberNotFoundException, UserManagementRepositoryException,
            MissingAccessRightsException
    {
        // finerLoggable gates the FINE messages and finestLoggable gates the FINER messages below.
        final boolean finerLoggable = s_log.isLoggable(Level.FINE);
        final boolean finestLoggable = s_log.isLoggable(Level.FINER);

        if (finestLoggable)
        {
            s_log.entering("UserUtils", "getUserById", p_uid);
        }
        User user = null;

        // first check the current user
        User currentUser =
            WCMServiceManager.getService(UserManagementService.class).getCurrentUser();
        // Looking oneself up is common, so the session user is compared first to skip a directory
        // search.
        if (currentUser != null)
        {
            try
            {
                if (finestLoggable)
                {
                    s_log.log(Level.FINER, "getUserById: Session user found with uid: "
                                           + currentUser.getObjectID() + ", user: "
                                           + currentUser);
                }

                // The session user's LDAP user-id attribute is compared with p_uid. Any failure
                // here is caught and logged, and the method falls through to the directory search.
                if (getUserSingleValueAttribute(currentUser,
                                           UserManagementConstants.LDAP_USER_ID_ATTRIBUTE).equals(p_uid))
                {
                    if (finestLoggable)
                        s_log.log(Level.FINER,
                                  "getUserById: Its the session user, so will use that user, "
                                  + "no need to do a lookup");

                    user = currentUser;
                }
            }
            catch (Exception ex)
            {
                if (finestLoggable)
                {
                    s_log.log(Level.FINER, "getUserById: Failed to get session user", ex);
                }
            }
        }

        if (user == null)
        {

            // Exceptions from getUsersById are not caught here and propagate to the caller
            // unchanged.
            List<User> users = getUsersById(p_uid);

            if (users != null && users.size() > 0)
            {
                // The first hit is the default result. The realm check below may replace it or
                // clear it.
                user = users.get(0); // should only be one user in this list.

                if (finestLoggable)
                {
                    s_log.log(Level.FINER, "getUserById: Members with " + p_uid
                                           + " were found: " + ArrayUtils.toString(users));

                }

                // We've finished looking at getting the basic user object out of the services.
                // Now check to see if it is the correct user (i.e. the correct realm)
                if ( !WCMServiceManager.getService(UserManagementService.class).isAnonymousUser( WCMServiceManager.getService(UserManagementService.class).getCurrentPrincipalInfo()))
                {
                    if (Puma.isRealmLogicEnabled())
                    {
                        String realm = null;
                        try
                        {
                            // If the realm cannot be resolved, the failure is logged, realm stays
                            // null and the first hit is kept without any narrowing.
                            realm = VirtualPortalMapping.getRealm();
                        }
                        catch (VirtualPortalMappingException ex)
                        {
                            s_log.log(Level.WARNING, ex.getMessage(), ex);
                        }

                        if (realm != null)
                        {
                            User realmUser = getUserInRealm(users, realm);

                            // With p_checkRealm false, a list with no user in the realm still
                            // yields its first hit. With true, user is cleared and the method
                            // throws MemberNotFoundException at the end.
                            if (realmUser != null)
                            { // We have the correct user for this realm
                                user = realmUser;
                            }
                            else if (p_checkRealm)
                            { // This is not the correct user for this realm
                                user = null; // Looks like we have failed to find the right user
                            }
                        }
                    }
                }
            }
            else if (p_checkRealm)
            {
                if (Puma.isRealmLogicEnabled())
                {
                    // This unsynchronized null test is only a shortcut. initRealmNamesList tests
                    // again under its lock, so racing threads build the list once.
                    if (s_realmNames == null)
                    {
                        initRealmNamesList();
                    }

                    // When using federated portals you can never be sure that the uid contains the
                    // correct realm name. So, before saying that the user doesn't exist we need to
                    // make sure we have checked the uid without the realm seperator and name.
                    String realmId;
                    // Each entry is the realm delimiter followed by the realm name. Every entry
                    // that is a suffix of p_uid triggers a new lookup, and a later match
                    // overwrites user, including with null.
                    for (Iterator<String> it = s_realmNames.iterator();it.hasNext();)
                    {
                        realmId = it.next();

                        if (p_uid.endsWith(realmId))
                        {
                            // For example, with delimiter "/" and realm "realmA" the entry is
                            // "/realmA" (7 chars). For uid "jdoe/realmA" (11 chars), len is 4, the
                            // retry searches "jdoe", and substring(len + 1) gives "realmA".
                            int len = p_uid.length() - realmId.length();

                            if (finerLoggable)
                                s_log.log(Level.FINE, "getUserById: Member: " + p_uid
                                                      + " was not found, Trying without the Realm"
                                                      + " : " + p_uid.substring(0, len));

                            users = getUsersById(p_uid.substring(0, len));

                            // Another test to ensure the user returned is in the correct realm
                            user = getUserInRealm(users, p_uid.substring(len + 1));
                        }
                    }
                }
            }
        }

        if (user != null)
        {
            if (finestLoggable)
            {
                s_log.exiting("UserUtils", "getUserById", "Found user with id " + p_uid + " :: "
                                                          + user);
            }
            return user;
        }

        if (finestLoggable)
        {
            s_log.exiting("UserUtils", "getUserById", "User with id " + p_uid + " was NOT found");
        }
        // Reached when nothing was found, and also when the realm check cleared a hit found in
        // another realm.
        throw new MemberNotFoundException(p_uid);
    }

    /**
     * Try to get all the users from the puma services with the given p_uid.
     * 
     * @see com.ibm.portal.um.PumaLocator#findUsersByDefaultAttribute(String)
     * @param p_uid the user to lookup
     * @return List
     * @throws MemberNotFoundException
     * @throws UserManagementRepositoryException
     * @throws MissingAccessRightsException 
     */
    static List<User> getUsersById(final String p_uid)
            throws MemberNotFoundException, UserManagementRepositoryException,
            MissingAccessRightsException
    {
        final boolean finestLoggable = s_log.isLoggable(Level.FINER);
        if (finestLoggable)
        {
            s_log.entering("UserUtils", "getUsersById", p_uid);
        }

        List<User> users = null;

        // Both directory searches run inside the privileged action, so they do not depend on the
        // calling user's access rights.
        users =
            AuthenticationUtils.runAsPrivileged(new PrivilegedExceptionAction<List<User>>()
            {
                public List<User> run() throws Exception
                {
                    List<User> usersList = Collections.emptyList();

                    try
                    {
                        // The search is first by the repository's default attribute. Each PUMA
                        // failure type maps to one exception of this package: system to
                        // repository, attribute to member-not-found, and access rights to
                        // missing-access-rights.
                        usersList =
                            WPSWCMServiceManager.getPumaHome().getLocator().findUsersByDefaultAttribute(p_uid);
                    }
                    catch (PumaSystemException pse)
                    {
                        throw new UserManagementRepositoryException(pse.getMessage(), pse);
                    }
                    catch (PumaAttributeException pae)
                    {
                        throw new MemberNotFoundException(pae.getMessage(), pae);
                    }
                    catch (PumaMissingAccessRightsException pmare)
                    {
                        throw new MissingAccessRightsException(pmare.getMessage(), pmare);
                    }

                    // The configured lookup attribute is a fallback used only when the default
                    // search found nothing and the attribute name is non-null and non-empty.
                    if ((usersList == null || usersList.size() == 0)
                        && (pumaLookupAttribute != null && pumaLookupAttribute.length() > 0))
                    {
                        /*
                         * try to find a user with a PUMA Lookup Attribute if set
                         */
                        if (s_log.isLoggable(Level.FINE))
                            s_log.fine("Lookup Attribute:" + pumaLookupAttribute);

                        try
                        {
                            usersList =
                                WPSWCMServiceManager.getPumaHome().getLocator().findUsersByAttribute(pumaLookupAttribute,
                                                                                              p_uid);
                        }
                        catch (PumaSystemException pse)
                        {
                            throw new UserManagementRepositoryException(pse.getMessage(), pse);
                        }
                        catch (PumaAttributeException pae)
                        {
                            throw new MemberNotFoundException(pae.getMessage(), pae);
                        }
                        catch (PumaMissingAccessRightsException pmare)
                        {
                            throw new MissingAccessRightsException(pmare.getMessage(), pmare);
                        }
                    }
                    // May be an empty list. getUserById treats an empty list the same as no match.
                    return usersList;
                }
            });

        if (finestLoggable)
        {
            s_log.exiting("UserUtils", "getUsersById", users);
        }
        return users;
    }

    /**
     * Get a {@link User} by their unique object ID
     * 
     * @param p_objectId
     * @return the user
     * @throws MemberNotFoundException
     * @throws UserManagementRepositoryException
     * @throws MissingAccessRightsException 
     */
    static User getUserByObjectID(final ObjectID p_objectId)
        throws MemberNotFoundException, UserManagementRepositoryException,
               MissingAccessRightsException
    {
        User user = null;

        try
        {
            // This call is made directly, not through runAsPrivileged, so it runs with the
            // caller's own access rights. Here PumaModelException, not an attribute exception,
            // maps to MemberNotFoundException.
            user =
                WPSWCMServiceManager.getPumaHome().getLocator().findUserByObjectID(p_objectId);
        }
        catch (PumaSystemException pse)
        {
            throw new UserManagementRepositoryException(pse.getMessage(), pse);
        }
        catch (PumaModelException pme)
        {
            throw new MemberNotFoundException(pme.getMessage(), pme);
        }
        catch (PumaMissingAccessRightsException pmare)
        {
            throw new MissingAccessRightsException(pmare.getMessage(), pmare);
        }

        return user;
    }

    /**
     * Try to get a valid user from the puma services for this common name.
     * 
     * @param p_cn the common name to lookup
     * @return the user
     * @throws MemberNotFoundException
     * @throws UserManagementRepositoryException
     * @throws MissingAccessRightsException 
     */
    static User getUserByCommonName(final String p_cn)
    throws MemberNotFoundException, UserManagementRepositoryException, MissingAccessRightsException
    {
        // Realm checking is on, as in getUserById, so a hit outside the current realm makes the
        // call throw.
        return getUserByCommonName(p_cn, true);
    }

    /**
     * @param p_cn The CN
     * @param p_checkRealm
     * @return The User
     * @throws MemberNotFoundException
     * @throws UserManagementRepositoryException
     * @throws MissingAccessRightsException 
     */
    static User getUserByCommonName(final String p_cn, final boolean p_checkRealm)
            throws MemberNotFoundException, UserManagementRepositoryException,
            MissingAccessRightsException
    {
        // As in getUserById, finerLoggable gates FINE messages and finestLoggable gates FINER
        // messages.
        final boolean finerLoggable = s_log.isLoggable(Level.FINE);
        final boolean finestLoggable = s_log.isLoggable(Level.FINER);
        User user = null;

        // first check the current user
        User currentUser =
            WCMServiceManager.getService(UserManagementService.class).getCurrentUser();
        if (currentUser != null)
        {
            try
            {
                if (finestLoggable)
                {
                    s_log.log(
                              Level.FINER,
                              "getUserByCommonName: Session user found with commonName: "
                                              + p_cn + ", user:  " + currentUser);

                }

                // The session user's common-name attribute is compared with p_cn. Any failure is
                // logged at FINE and the directory search follows.
                if (getUserSingleValueAttribute(currentUser,UserManagementConstants.LDAP_USER_COMMON_NAME_ATTRIBUTE).equals(p_cn))
                {
                    if (finestLoggable)
                        s_log.log(
                                  Level.FINER,
                                  "getUserByCommonName: User is session user, so will use that"
                                  + " user, no need to do a lookup");

                    user = currentUser;
                }
            }
            catch (Exception ex)
            {
                if (finerLoggable)
                {
                    s_log.log(Level.FINE, "getUserByCommonName: Failed to get session user", ex);
                }
            }
        }

        if (user == null)
        {
            List<User> users = getUsersByCommonName(p_cn);

            if (users != null && users.size() > 0)
            {
                // The first hit is the default result, which the realm check may replace or clear.
                user = users.get(0);

                if (finestLoggable)
                {
                    s_log.log(Level.FINER, "getUserByCommonName: Members with " + p_cn
                                           + " were found: "
                                           + ArrayUtils.toString(users));
                }

                // Check to see if it is in the correct realm
                if (Puma.isRealmLogicEnabled())
                {
                    // Unlike getUserById, this realm narrowing does not test for an anonymous
                    // principal, so it applies to every caller.
                    String realm = null;
                    try
                    {
                        realm = VirtualPortalMapping.getRealm();
                    }
                    catch (VirtualPortalMappingException ex)
                    {
                        s_log.log(Level.WARNING, ex.getMessage(), ex);
                    }

                    if (realm != null)
                    {
                        User realmUser = getUserInRealm(users, realm);

                        if (realmUser != null)
                        { // We have the correct user for this realm
                            user = realmUser;
                        }
                        else if (p_checkRealm)
                        {
                            user = null; // Looks like we have failed to find the right user
                        }
                    }
                }
            }
            else if (p_checkRealm)
            {
                if (Puma.isRealmLogicEnabled())
                { // using WMM realm logic
                    // The same one-time initialisation shortcut as in getUserById. The lock in
                    // initRealmNamesList prevents a double build.
                    if (s_realmNames == null)
                    {
                        initRealmNamesList();
                    }

                    // When using federated portals you can never be sure that the uid contains the
                    // correct realm name. So, before saying that the user doesn't exist we need to
                    // make sure we have checked the uid without the realm seperator and name.
                    String realmId;
                    for (Iterator<String> it = s_realmNames.iterator();it.hasNext();)
                    {
                        realmId = it.next();

                        // Each "delimiter+realm" entry that ends p_cn causes a retry, and the last
                        // match decides user.
                        if (p_cn.endsWith(realmId))
                        {
                            // For example, with entry "/realmA" (7 chars) and p_cn "Jane
                            // Doe/realmA" (15 chars), len is 8. The retry searches "Jane Doe", and
                            // realmId.substring(1) gives "realmA" as the realm to test.
                            int len = p_cn.length() - realmId.length();

                            if (finerLoggable)
                            {
                                s_log.log(Level.FINE, "getUserByCommonName: Member " + p_cn
                                                      + " was not found. Trying without the realm"
                                                      + ": "
                                                      + realmId.substring(1));
                            }

                            users = getUsersByCommonName(p_cn.substring(0, len));

                            // Another test to ensure the user returned is in the correct realm
                            user = getUserInRealm(users, realmId.substring(1));
                        }
                    }
                }
            }
        }

        if (user != null)
        {
            if (finestLoggable)
            {
                s_log.finer("getUserByCommonName: Found with user with cn: " + p_cn
                            + ", user is: " + user);
            }
            return user;
        }

        // Thrown when no hit survived the realm checks. Unlike getUserById, no exit trace is
        // logged on this path.
        throw new MemberNotFoundException(p_cn);
    }

    /**
     * Returns a list of users whose Common Name exactly matches.
     * 
     * @return List
     * @throws MemberNotFoundException
     * @throws UserManagementRepositoryException
     * @throws MissingAccessRightsException 
     */
    static List<User> getUsersByCommonName(final String p_cn)
            throws MemberNotFoundException, UserManagementRepositoryException,
            MissingAccessRightsException
    {
        List<User> userList = null;

        // The search is a single attribute search on the common-name attribute, made privileged,
        // with the same exception mapping as getUsersById. There is no fallback attribute here.
        userList = AuthenticationUtils.runAsPrivileged(new PrivilegedExceptionAction<List<User>>()
        {
            public List<User> run() throws Exception
            {
                List<User> usersList = Collections.emptyList();

                try
                {
                    usersList =
                        WPSWCMServiceManager.getPumaHome().getLocator().findUsersByAttribute(UserManagementConstants.LDAP_USER_COMMON_NAME_ATTRIBUTE,
                                                                                      p_cn);
                }
                catch (PumaSystemException pse)
                {
                    throw new UserManagementRepositoryException(pse.getMessage(), pse);
                }
                catch (PumaAttributeException pae)
                {
                    throw new MemberNotFoundException(pae.getMessage(), pae);
                }
                catch (PumaMissingAccessRightsException pmare)
                {
                    throw new MissingAccessRightsException(pmare.getMessage(), pmare);
                }

                return usersList;
            }
        });

        return userList;
    }

    /**
     * Returns whatever the locator finds for the real identifier of a possibly virtual DN.
     */
    static User getUserByDistinguishedName(final String p_distinguishedName)
            throws MemberNotFoundException, UserManagementRepositoryException,
            MissingAccessRightsException
    {
        User user = null;

        // the distinguishedName may be virtual, so convert it to a real distinguishedName
        // before looking it up.
        final String dn = WCMServiceManager.getService(UserManagementService.class).getPrivilegedDistinguishedNameForVirtualUser(p_distinguishedName);

        // The PUMA call runs privileged. Exceptions thrown inside run are not translated here,
        // unlike the list lookups, and are left to runAsPrivileged.
        user =
                AuthenticationUtils.runAsPrivileged(new PrivilegedExceptionAction<User>()
                {
                    public User run() throws Exception
                    {
                        return WPSWCMServiceManager.getPumaHome().getLocator().findUserByIdentifier(dn);
                    }
                });

        return user;
    }

    /**
     * Returns the first match or null. Unlike getUserById, it has no session-user shortcut, no
     * realm check, and it does not throw when nothing matches.
     */
    static User getUserByDefaultAttribute(final String p_defaultAttribute)
            throws MemberNotFoundException, UserManagementRepositoryException,
            MissingAccessRightsException
    {
        User user = null;

        user =
            AuthenticationUtils.runAsPrivileged(new PrivilegedExceptionAction<User>()
            {
                public User run() throws Exception
                {
                    User user = null;

                    try
                    {
                        List<User> users =
                            WPSWCMServiceManager.getPumaHome().getLocator().findUsersByDefaultAttribute(p_defaultAttribute);
                        // A null or empty result leaves user null rather than raising
                        // MemberNotFoundException.
                        if (users != null && users.size() > 0)
                        {
                            user = users.get(0); // should only be one user in this list.
                        }
                    }
                    catch (PumaSystemException pse)
                    {
                        throw new UserManagementRepositoryException(pse.getMessage(), pse);
                    }
                    catch (PumaAttributeException pae)
                    {
                        throw new MemberNotFoundException(pae.getMessage(), pae);
                    }
                    catch (PumaMissingAccessRightsException pmare)
                    {
                        throw new MissingAccessRightsException(pmare.getMessage(), pmare);
                    }

                    return user;
                }
            });

        return user;
    }

    /**
     * Returns the groups of p_user, found with a privileged PUMA search.
     */
    static List<Group> getGroupsForUser(final User p_user) throws MemberNotFoundException,
            UserManagementRepositoryException, MissingAccessRightsException
    {
        List<Group> groups = null;

        groups =
            AuthenticationUtils.runAsPrivileged(new PrivilegedExceptionAction<List<Group>>()
            {
                public List<Group> run() throws Exception
                {
                    List<Group> groups = Collections.emptyList();

                    try
                    {
                        // The second argument asks PUMA for nested groups. It is true unless the
                        // nestedGroupLookup.disabled setting is true.
                        groups =
                            WPSWCMServiceManager.getPumaHome().getLocator().findGroupsByPrincipal(p_user, !s_disableNestedGroups);
                    }
                    catch (PumaSystemException pse)
                    {
                        throw new UserManagementRepositoryException(pse.getMessage(), pse);
                    }
                    catch (PumaModelException pme)
                    {
                        throw new MemberNotFoundException(pme.getMessage(), pme);
                    }
                    catch (PumaMissingAccessRightsException pmare)
                    {
                        throw new MissingAccessRightsException(pmare.getMessage(), pmare);
                    }

                    return groups;
                }
            });

        return groups;
    }

    /**
     * Synchronized and rechecking null, so concurrent first callers build the list only once. The
     * volatile field publishes the finished list.
     */
    private static synchronized void initRealmNamesList()
    {
        if (s_realmNames == null)
        {
            // The list is filled before it is assigned. A backend failure still leaves it
            // empty but non-null, and since only a null list triggers this method, it is never
            // rebuilt.
            List<String> realmList = new ArrayList<String>();

            try
            {
                // Realm names come from PUMA once for the life of the class, so realms added later
                // are not seen.
                List<String> realmNames = Puma.retrieveRealms();

                for (Iterator<String> rnit = realmNames.iterator(); rnit.hasNext();)
                {
                    String realm = rnit.next();

                    String separator = Puma.getDelimiterForRealm(realm);
                    // Each entry is the realm's own delimiter prefixed to its name, for example
                    // "/" and "realmA" giving "/realmA". This is the suffix that the lookup
                    // methods strip.
                    String tmp = separator + realm;
                    realmList.add(tmp);
                }
            }
            catch (DataBackendException dbe)
            {
                s_log.log(Level.WARNING, dbe.getMessage(), dbe);
            }
            s_realmNames = realmList;
        }
    }

    /**
     * Reduces an attribute value to one String. It is used by the session-user comparisons in
     * getUserById and getUserByCommonName.
     */
    static String getUserSingleValueAttribute(final Principal p_principal,
                                              final String p_attributeName)
    {
        final Object value = getUserAttribute(p_principal, p_attributeName);

        // A plain String value is returned as is. Any other non-null value is treated as a list.
        if (value instanceof String)
        { // found a single value
            return (String) value;
        }
        else
        { // the value returned is a list

            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.log(Level.FINEST,
                          "getUserSingleValueAttribute returned list for attribute "
                              + p_attributeName);
            }

            // A null value, from a missing attribute or a swallowed lookup failure, passes this
            // cast as null and ends in the empty-string return.
            final List<?> valuesList = (List<?>) value;

            if (valuesList != null && valuesList.size() > 0)
            { // return the first value in
                // For multi-valued attributes, only the first value is returned and the rest are
                // ignored.
                return (String) valuesList.get(0);
            }
        }
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.log(Level.FINEST,
                      "getUserSingleValueAttribute returning empty String for attribute "
                          + p_attributeName);
        }

        // The empty string covers three cases: a missing attribute, a failed lookup and an empty
        // list.
        return "";
    }

    static List<String> getUserMultiValueAttribute(final Principal p_principal,
                                                   final String p_attributeName)
    {
        List<String> values = null;
        // This is an unchecked cast of the raw value. The result is null when the attribute is
        // absent or getUserAttribute swallowed a failure.
        values = (List<String>) getUserAttribute(p_principal, p_attributeName);

        return values;
    }

    static Object getUserAttribute(final Principal p_principal, final String p_attributeName)
    {
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.entering(UserUtils.class.getName(), "getUserAttribute", new Object[]{
                p_principal, p_attributeName});
        }

        // PUMA requires a list
        Object value = null;

        // PUMA's getAttributes takes a list of names, so the single name is wrapped in a
        // one-element list and read back from the map by the same key.
        PrivilegedExceptionAction<Object> action = new PrivilegedExceptionAction<Object>()
        {
                public Object run() throws Exception
                {
                    List<String> attributes = new ArrayList<String>(1);
                    attributes.add(p_attributeName);

                    Map<String, Object> valuesMap =
                        WPSWCMServiceManager.getPumaHome().getProfile().getAttributes(p_principal,
                                                                              attributes);
                    return valuesMap.get(p_attributeName);
                }
        };

        // MemberNotFoundException and UserManagementRepositoryException are logged at FINER and
        // swallowed. value then stays null, so callers cannot tell a missing attribute from a
        // failed lookup.
        try
        {
            value = AuthenticationUtils.runAsPrivileged(action);
        }
        catch (MemberNotFoundException mnfe)
        {
            if (s_log.isLoggable(Level.FINER))
            {
                s_log.log(Level.FINER, mnfe.getMessage(), mnfe);
            }
        }
        catch (UserManagementRepositoryException umre)
        {
            if (s_log.isLoggable(Level.FINER))
            {
                s_log.log(Level.FINER, umre.getMessage(), umre);
            }
        }

        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.exiting(UserUtils.class.getName(), "getUserAttribute", value);
        }

        return value;
    }

    static Map<String, ?> getUserAttributes(final Principal p_principal,
                                            final List<String> p_attributeNames)
    {
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.entering(UserUtils.class.getName(), "getUserAttribute", new Object[]{
                p_principal, p_attributeNames});
        }

        Map<String, ?> values = null;

        // This is the multi-attribute version of getUserAttribute. It is also privileged, and the
        // map PUMA returns is passed straight back.
        PrivilegedExceptionAction<Map<String, Object>> action = new PrivilegedExceptionAction<Map<String, Object>>()
        {
                public Map<String, Object> run() throws Exception
                {
                    return WPSWCMServiceManager.getPumaHome().getProfile().getAttributes(p_principal,
                                                                                 p_attributeNames);
                }
        };

        // The same two failure types are swallowed, leaving values null. Callers must therefore
        // handle a null map as well as missing keys.
        try
        {
            values = AuthenticationUtils.runAsPrivileged(action);
        }
        catch (MemberNotFoundException mnfe)
        {
            if (s_log.isLoggable(Level.FINER))
            {
                s_log.log(Level.FINER, mnfe.getMessage(), mnfe);
            }
        }
        catch (UserManagementRepositoryException umre)
        {
            if (s_log.isLoggable(Level.FINER))
            {
                s_log.log(Level.FINER, umre.getMessage(), umre);
            }
        }

        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.exiting(UserUtils.class.getName(), "getUserAttribute", values);
        }

        return values;
    }

    static void setUserAttribute(final Principal principal, final String p_attributeName,
                                 final Object p_attributeValue)
    {
        try
        {
            // The single name and value are wrapped in a one-entry map because the controller only
            // accepts maps.
            Map<String, Object> attrMap = new HashMap<String, Object>(1);

            attrMap.put(p_attributeName, p_attributeValue);

            // This write is not run privileged, so it uses the caller's rights. All four PUMA
            // failures are logged at SEVERE and not rethrown, so the caller gets no signal that
            // the write failed.
            WPSWCMServiceManager.getPumaHome().getController().setAttributes(principal, attrMap);
        }
        catch (PumaSystemException e)
        {
            s_log.log(Level.SEVERE, e.getMessage(), e);
        }
        catch (PumaAttributeException e)
        {
            s_log.log(Level.SEVERE, e.getMessage(), e);
        }
        catch (PumaMissingAccessRightsException e)
        {
            s_log.log(Level.SEVERE, e.getMessage(), e);
        }
        catch (PumaModelException e)
        {
            s_log.log(Level.SEVERE, e.getMessage(), e);
        }
    }

    static void setUserAttributes(final Principal principal, final Map<String, ?> p_attrMap)
    {
        try
        {
            // This has the same error handling as setUserAttribute: failures are logged and
            // swallowed, with no return value to report them.
            WPSWCMServiceManager.getPumaHome().getController().setAttributes(principal, p_attrMap);
        }
        catch (PumaSystemException e)
        {
            s_log.log(Level.SEVERE, e.getMessage(), e);
        }
        catch (PumaAttributeException e)
        {
            s_log.log(Level.SEVERE, e.getMessage(), e);
        }
        catch (PumaMissingAccessRightsException e)
        {
            s_log.log(Level.SEVERE, e.getMessage(), e);
        }
        catch (PumaModelException e)
        {
            s_log.log(Level.SEVERE, e.getMessage(), e);
        }
    }

    static User getCurrentUser()
    {
        // startTime is set only when FINER is loggable. The closing block checks the same level
        // before using it.
        long startTime = -1;
        if (s_log.isLoggable(Level.FINER))
        {
            s_log.entering(UserUtils.class.getName(), "getCurrentUser");
            startTime = System.currentTimeMillis();
        }

        // A user cached for this thread by setCurrentUser takes precedence over PUMA.
        User user = (User)LocalDataManager.get(CURRENT_USER_KEY);

        // in some cases, the user will be null, in which case we go off to puma.
        if (user == null)
        {
            // An empty cache is the normal case, because setCurrentUser leaves the entry cleared
            // when the user equals the PUMA user.
            user = getCurrentPumaUser();
        }
        else
        {
            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.finer("getCurrentUser(): Retrieved current user from thread local variable");
            }
            /*
             * if the user.thread.cache.debug value is set to "true" in the wcm config file, we will check to see if
             * the user cached on the thread is what puma has.
             */
            boolean doDebug = WCMConfig.getBoolean("user.thread.cache.debug",false);
            // This setting is read on every cache hit. When true, each hit also queries PUMA for
            // comparison.
            if (doDebug) {
                User pumaUser = null;
                try{
                    // If this PUMA call fails, pumaUser stays null and the comparison below
                    // reports a mismatch.
                    pumaUser = WPSWCMServiceManager.getPumaHome().getProfile().getCurrentUser();
                } catch (PumaException pe) {
                    s_log.log(Level.FINEST,"getCurrentUser(): error retrieving calling WPSWCMServiceManager.getPumaHome().getProfile().getCurrentUser() in finest logging block",pe);
                }
                if (!user.equals(pumaUser)) {
                    s_log.finest("getCurrentUser(): cached user different from puma user");
                    s_log.finest("getCurrentUser(): PUMA user: " + pumaUser);
                    s_log.finest("getCurrentUser(): cached user: " + user);
                    // The stack dump shows which caller received the cached user that differs from
                    // PUMA's.
                    Thread.dumpStack();
                }
            }
        }

        if (s_log.isLoggable(Level.FINER))
        {
            long endTime = System.currentTimeMillis();
            s_log.finer("getCurrentUser(): Time to getCurrentUser = " + (endTime - startTime)
                        + " ms");
            s_log.exiting(UserUtils.class.getName(), "getCurrentUser", user);
        }

        return user;
    }

    /**
     * Reads the current user straight from the PUMA profile, bypassing the thread cache. It is
     * used by getCurrentUser as the fallback and by setCurrentUser for its comparison.
     */
    private static User getCurrentPumaUser()
    {
        User user = null;

        try
        {
            // get the current user
            user = WPSWCMServiceManager.getPumaHome().getProfile().getCurrentUser();

            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.finer("getCurrentUser(): Retrieved current user from PUMA profile");
            }
        }
        catch (PumaException pe)
        {
            // The failure is logged at SEVERE and null is returned, so callers see "no current
            // user" rather than an exception.
            s_log.log(Level.SEVERE, pe.getMessage(), pe);
        }

        return user;
    }

    /**
     * Finds any principal, user or group, by identifier using a privileged PUMA search.
     */
    static Principal findPrincipalByIdentifier(final String p_dn) throws MemberNotFoundException
    {
        final String logPrefix = "findPrincipalByIdentifier ";
        if (s_log.isLoggable(Level.FINEST))
            s_log.log(Level.FINEST, logPrefix + "principal for: " + p_dn);

        Principal principal = null;

        PrivilegedExceptionAction<Principal> action = new PrivilegedExceptionAction<Principal>()
        {
            public Principal run() throws Exception
            {
                return WPSWCMServiceManager.getPumaHome().getLocator().findPrincipalByIdentifier(p_dn);
            }
        };

        try
        {
            // All three failure types, including missing access rights, are rethrown as
            // MemberNotFoundException. Callers therefore handle one exception type for every
            // lookup failure.
            principal = AuthenticationUtils.runAsPrivileged(action);
        }
        catch (MissingAccessRightsException mare)
        {
            if (s_log.isLoggable(Level.FINE))
            {
                s_log.log(Level.FINE, "", mare);
            }
            throw new MemberNotFoundException(mare.getMessage(), mare);
        }
        catch (MemberNotFoundException mnfe)
        {
            if (s_log.isLoggable(Level.FINE))
            {
                s_log.log(Level.FINE, "", mnfe);
            }
            throw new MemberNotFoundException(mnfe.getMessage(), mnfe);
        }
        catch (UserManagementRepositoryException umre)
        {
            if (s_log.isLoggable(Level.FINE))
            {
                s_log.log(Level.FINE, "", umre);
            }
            throw new MemberNotFoundException(umre.getMessage(), umre);
        }

        return principal;
    }

    /**
     * Sets the current user. The user is only cached on the LocalDataManager when it is not the
     * current puma user; otherwise the cached entry is removed.
     * 
     * @param p_currentUser the current user
     */
    static void setCurrentUser(User p_currentUser)
    {
        if (s_log.isLoggable(Level.FINER))
        {
            s_log.entering("UserUtils", "setCurrentUser", p_currentUser);
        }
        // getCurrentPumaUser is queried on every call for the equality test. The cache therefore
        // only ever holds a user that differs from PUMA's current user, and getCurrentUser returns
        // that override.
        if (p_currentUser != null && !p_currentUser.equals(getCurrentPumaUser()))
        {
            // Set the user as the current user only if the user object is not the current puma user
            if (s_log.isLoggable(Level.FINER))
            {
                s_log.log(Level.FINER, "Setting Current user in cache", p_currentUser);
            }
            LocalDataManager.put(CURRENT_USER_KEY, p_currentUser);
        }
        else
        {
            if (s_log.isLoggable(Level.FINER))
            {
                s_log.log(Level.FINER,
                          "Clearing the current cached user because user is null or is not current puma user",
                          p_currentUser);
            }
            // A null argument, or one equal to the PUMA user, clears the entry so that
            // getCurrentUser goes back to PUMA.
            LocalDataManager.remove(CURRENT_USER_KEY);
        }
    }

    /**
     * Removes the cached current user from the LocalDataManager.
     */
    static void clearCurrentCachedUser()
    {
        if (s_log.isLoggable(Level.FINER))
        {
            s_log.entering("UserUtils", "clearCurrentCachedUser");
        }
        // After this call, getCurrentUser on this thread falls back to the PUMA profile until
        // setCurrentUser stores a different user.
        LocalDataManager.remove(CURRENT_USER_KEY);
    }

}
