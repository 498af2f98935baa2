package com.obvelix.connect.wmmcomms;

import com.selmevio.pluto.control.Control;
import com.ibm.portal.ObjectID;
import com.ibm.portal.um.Group;
import com.ibm.portal.um.User;
import com.ibm.workplace.wcm.services.WCMService;
import com.ibm.workplace.wcm.services.library.Library;
import com.obvelix.connect.profile.AccessProfile;
import com.obvelix.connect.user.AuthenticationCode;
import com.obvelix.connect.wmmcomms.exception.MemberNotFoundException;
import com.obvelix.connect.wmmcomms.exception.MissingAccessRightsException;
import com.obvelix.connect.wmmcomms.exception.UserManagementRepositoryException;

import java.security.Principal;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import javax.jcr.Credentials;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * <p>The UserManagementService allows clients to interact with the portal
 * usermanagement system to perform operations that that involve portal
 * users and groups.</p>
 *
 *
 */

public interface UserManagementService extends WCMService {

    /**
     * Default separator used when constructing principal information string values.
     */
    public final static String DEFAULT_SEPARATOR = ",";

    /**
     * This will return the currently logged in users DN.
     *
     * @return the user DN or null if not logged in.
     */
    public String getUserDN();

    /**
     * <p>Convenience method that returns the current portal 'User' object from state.</p>
     *
     * @return User instance.
     */
    public User getCurrentUser();

    /**
     * This will return the currently logged in users credentials.
     *
     * @return the users credentials or null if not logged in.
     */
    public javax.jcr.Credentials getCurrentCredentials();

    /**
     * <p>This method used to set current principal information instance (stored in state) to the internal system user principal.</p>
     */
    public void setSystemUser();

    /**
     * Protected method for clearing internally cached user object.  FOR TEST USE ONLY!
     */
    public void clearCurrentCachedUser();

    /**
     * <p>This method is used to set the current principal being used by the system (e.g. System, Replicator, Anonymous or
     * an actual user instance from the portal.</p>
     *
     * @param princInfo
     * @throws MemberNotFoundException
     * @throws UserManagementRepositoryException
     * @throws MissingAccessRightsException
     */
    public void setCurrentUser( PrincipalInformation princInfo )
            throws MemberNotFoundException, UserManagementRepositoryException, MissingAccessRightsException;

    /**
     * <p>Maps the <code>User</code> to a <code>PrincipalInformation</code>
     * instance and then calls the </code>setCurrentUser</code> method.</p>
     *
     * @param user The actual user object whose data should be mapped to
     *        internal principal information instance.
     * @see {@link UserManagementService#setCurrentUser(PrincipalInformation)}
     */
    public void setCurrentUser( User user );

    /**
     * This is a separate setter from setCurrentUser. It takes only a User, has no
     * PrincipalInformation overload, and declares none of the lookup exceptions that
     * setCurrentUser(PrincipalInformation) throws. The interface declares no link between the
     * session user and the current principal set by setCurrentUser or setSystemUser, so setting
     * one here should not be assumed to change the other.
     */
    public void setSessionUser( User user );

    /**
     * This reads back the value stored by setSessionUser. It is distinct from getCurrentUser, so
     * code that switches to the system or replicator principal through setSystemUser or
     * setCurrentUser should not expect this value to follow.
     */
    public User getSessionUser();

    /**
     * getUser
     *
     * @param distinguishedName
     * @return The <code>User</code> associated to the specified DN.
     *
     * @throws MemberNotFoundException
     * @throws UserManagementRepositoryException
     * @throws MissingAccessRightsException
     */
    public User getUser( String distinguishedName )
            throws MemberNotFoundException, UserManagementRepositoryException, MissingAccessRightsException;

    /**
     * <p>This method wraps a previous implementation of this method.  The Principal::getName() method may return
     * the fully qualified DN instead of the user id for virtual users specifically.  Therefore it is necessary
     * to capture the nuance difference between a 'login' and 'user id' (two different things).</p>
     *
     *
     * @param principal
     * @return
     * @throws MemberNotFoundException
     * @throws UserManagementRepositoryException
     * @throws MissingAccessRightsException
     */
    public User getUser( Principal principal ) throws MemberNotFoundException, UserManagementRepositoryException,
            MissingAccessRightsException;

    /**
     * @param distinguishedName
     *
     * @return The Portal <code>Group</code> instance represented by the
     *         specified DN.
     * @throws UserManagementRepositoryException
     * @throws MemberNotFoundException
     * @throws MissingAccessRightsException
     */
    public Group getGroup( String distinguishedName )
            throws MemberNotFoundException, UserManagementRepositoryException, MissingAccessRightsException;

    /**
     * <p>Returns the 'current' <code>PrincipalInformation</code> instance held by the Connect application.</p>
     *
     * @return Current <code>PrincipalInformation</code> instance.
     */
    public PrincipalInformation getCurrentPrincipalInfo();

    /**
     * <p>Convenience method used to convert the specified <code>User</code>
     * instance to the equivalent
     * <code>PrincipalInformation</code> data.</p>
     *
     * @param user User instance to convert.
     *
     * @return <code>PrincipalInformation</code> instance representing the specified {@link User User}.
     */
    public PrincipalInformation getPrincipalInfo( User user );

    /**
     * Virtual users become user principals that have a fully qualified distinguished name
     * associated with them.  This method allows manipulation of a distinguished name
     * to privilege it.
     *
     * @param distinguishedName
     *
     * @return Privileged/namespace dn.
     */
    public String getPrivilegedDistinguishedNameForVirtualUser( String distinguishedName );

    /**
     * <p>Seeks out a named 'Principal' identified by the specified DN.
     * NOTE: this can be a group or user in the case of ADD or virtual users.</p>
     *
     * @param distinguishedName
     * @return
     * @throws MemberNotFoundException
     * @throws UserManagementRepositoryException
     * @throws MissingAccessRightsException
     */
    public com.ibm.portal.um.Principal getPrincipalByDistinguishedName( String distinguishedName )
            throws MemberNotFoundException, UserManagementRepositoryException, MissingAccessRightsException;

    /**
     * <p>Seeks out the user or group identified by the specified name/id.</p>
     *
     * @param name
     * @return
     * @throws MemberNotFoundException
     * @throws UserManagementRepositoryException
     * @throws MissingAccessRightsException
     */
    public com.ibm.portal.um.Principal getPrincipalByName( String name )
            throws MemberNotFoundException, UserManagementRepositoryException, MissingAccessRightsException;

    /**
     * <p>Retrieves the built-in portal 'Principal' instance that is specified by the <code>id</code> argument.</p>
     *
     * @param id Name.
     * @return Principal.
     * @throws MemberNotFoundException Thrown if the member cannot be found.
     * @throws UserManagementRepositoryException Thrown for generic portal repository problems.
     * @throws MissingAccessRightsException Thrown if the access to retrieve the system user is not accessible.
     */
    public com.ibm.portal.um.Principal getPrincipalByUserId( String id )
            throws MemberNotFoundException, UserManagementRepositoryException, MissingAccessRightsException;

    /**
     * <p>Retrieves a Principal by common name.</p>
     *
     * @param commonName
     * @return
     * @throws MemberNotFoundException
     * @throws UserManagementRepositoryException
     * @throws MissingAccessRightsException
     */
    public com.ibm.portal.um.Principal getPrincipalByCommonName( String commonName )
            throws MemberNotFoundException, UserManagementRepositoryException, MissingAccessRightsException;

    /**
     * <p>Retrieves a principal instance identified by the specified DN.  Returns equivalent PrincipalInformation instance.</p>
     *
     * @param distinguishedName
     * @return
     * @throws MemberNotFoundException
     * @throws UserManagementRepositoryException
     * @throws MissingAccessRightsException
     */
    public PrincipalInformation getPrincipalInfoByDistinguishedName( String distinguishedName )
            throws MemberNotFoundException, UserManagementRepositoryException, MissingAccessRightsException;

    /**
     * <p>Retrieves a principal instance identified by the specified DN.  Returns equivalent PrincipalInformation instance.</p>
     *
     * @param distinguishedName           DN of Principal.
     * @param quickerSearchIfPossible     This flag indicates that if a lookup can be performed using the underlying
     *                                    virtualmemberpath (e.g. faster), that this is the semantic path that will
     *                                    be followed.  Note:  this should only be set to 'true' in cases where a
     *                                    user lookup is going to be performed.  Setting to false will force user lookup
     *                                    for system/dn specification/virtual users to be performed.
     * @return PrincipalInformation instance representing the involved user(ID) and dn.
     * @throws MemberNotFoundException
     * @throws UserManagementRepositoryException
     * @throws MissingAccessRightsException
     */
    public PrincipalInformation getPrincipalInfoByDistinguishedName( String distinguishedName, boolean quickerSearchIfPossible )
            throws MemberNotFoundException, UserManagementRepositoryException, MissingAccessRightsException;

    /**
     * <p>Convenience method used to determine if the user with this distinguished name is a virtual one or not.</p>
     *
     * @param distinguishedName
     * @return
     */
    public boolean isVirtualUser( String distinguishedName );

    /**
     * <p>Returns a <code>PrincipalInformation</code> instance associated with the specified username.</p>
     *
     * @param userName
     * @return
     * @throws MemberNotFoundException
     * @throws UserManagementRepositoryException
     * @throws MissingAccessRightsException
     */
    public PrincipalInformation getPrincipalInfoByName( String userName )
            throws MemberNotFoundException, UserManagementRepositoryException, MissingAccessRightsException;

    /**
     * <p>Returns a <code>PrincipalInformation</code> instance associated with the specified username.</p>
     *
     * @param userName
     * @return
     * @throws MemberNotFoundException
     * @throws UserManagementRepositoryException
     * @throws MissingAccessRightsException
     */
    public PrincipalInformation getUserPrincipalInfoByName( String userName )
            throws MemberNotFoundException, UserManagementRepositoryException, MissingAccessRightsException;

    /**
     * <p>Returns a <code>Principal</code> instance associated with the specified username.</p>
     *
     * @param userName
     * @return
     * @throws MemberNotFoundException
     * @throws UserManagementRepositoryException
     * @throws MissingAccessRightsException
     */
    public com.ibm.portal.um.Principal getUserPrincipalByName( String userName )
            throws MemberNotFoundException, UserManagementRepositoryException, MissingAccessRightsException;

    /**
     * <p>Returns a <code>PrincipalInformation</code> instance associated with the <code>Principal</code> argument.</p>
     *
     * @param princ
     * @return
     * @throws MemberNotFoundException
     * @throws UserManagementRepositoryException
     * @throws MissingAccessRightsException
     */
    public PrincipalInformation getPrincipalInfo( Principal princ )
            throws MemberNotFoundException, UserManagementRepositoryException, MissingAccessRightsException;

    /**
     * <p>Looks up a principal by its common name.</p>
     *
     * @param common Common name of principal to retrieve.
     *
     * @return Principal info.
     *
     * @throws MemberNotFoundException
     * @throws UserManagementRepositoryException
     * @throws MissingAccessRightsException
     */
    public PrincipalInformation getPrincipalInfoByCommonName( String common )
            throws MemberNotFoundException, UserManagementRepositoryException, MissingAccessRightsException;

    /**
     * Method used to determine if the member indicated by <code>principalDistinguishedName</code>
     * is contained by the principal argument <code>princ</code>.  The principal
     * instance can represent a group or be one of the system groups.  If it is a group
     * then a lookup of the underlying group will be performed
     * and the contained members scanned for a match.  If a match is found, then this will
     * return <code>true</code>.
     *
     * @param principalDistinguishedName
     * @param princ
     * @return
     * @throws MemberNotFoundException
     * @throws UserManagementRepositoryException
     * @throws MissingAccessRightsException
     */
    public boolean isMember( String principalDistinguishedName, PrincipalInformation princ )
            throws MemberNotFoundException, UserManagementRepositoryException, MissingAccessRightsException;

    /**
     * This method determines if a user is a member of the group.
     * <p>
     * This method supports rank, allow all or nothing, as well as virtual principals.
     * </p>
     *
     * @param member The member principal
     * @param group The group
     * @return True if <i>user</i> is a member of  <i>group</i>.
     * @throws MemberNotFoundException
     * @throws UserManagementRepositoryException
     * @throws MissingAccessRightsException
     */
    public boolean isMember( PrincipalInformation member, PrincipalInformation group )
            throws MemberNotFoundException, UserManagementRepositoryException, MissingAccessRightsException;

    /**
     * This method determines if a user set is a member of the group.
     * <p>
     * This method supports rank, allow all or nothing, as well as virtual principals.
     * </p>
     *
     * @param members  The member principals
     * @param group The group
     * @return True if <i>members</i> is a member of  <i>group</i>.
     * @throws MemberNotFoundException
     * @throws UserManagementRepositoryException
     * @throws MissingAccessRightsException
     */
    public boolean isMember( Set<PrincipalInformation> members, PrincipalInformation group )
            throws MemberNotFoundException, UserManagementRepositoryException, MissingAccessRightsException;

    /**
     * This method determines if a user of the access profile is a member of the group.
     * <p>
     * The is overloaded method uses the AccessProfile object for optimizateion purposes, by passing the
     * AccessProfile object the caller need not calculate the principals in the method.
     * </p>
     *
     * @param members  The member principals
     * @param group The group
     * @param accessProfile The accessProfile
     * @return True if <i>members</i> is a member of  <i>group</i>.
     * @throws MemberNotFoundException
     * @throws UserManagementRepositoryException
     * @throws MissingAccessRightsException
     */
    public boolean isMember( Set<PrincipalInformation> members, PrincipalInformation group, AccessProfile accessProfile )
            throws MemberNotFoundException, UserManagementRepositoryException, MissingAccessRightsException;


        /**
     * <p> Converts the users to ws-participants for virtual groups </p>
     *
     */
    public Set<PrincipalInformation> virtualUsersToActualUsers(Control control,Set<PrincipalInformation> accesses);

    /**
     * <p>Method returns all Group instances of which the specified principal (PrincipalInformation-wrapped user) is a member</p>
     * <p>Determine the list of groups that a user is a member of.</p>
     * <p>
     * <b>NOTE:</b>This method, and all other the <code>*GroupsFor*</code> methods, return a list of {@link Group}.
     * The <code>Group</code> interface is plutos abstraction of a group.
     * logically the group can be virtual. The only methods that will be meaningful for a
     * virtual group is <code>getName()</code> and <code>getDistinguishedName()</code>.
     * <code>getMembers()</code> will return an exception and so should not be used.
     * </p>
     *
     * @param princInfo
     * @return
     * @throws MemberNotFoundException
     * @throws UserManagementRepositoryException
     * @throws MissingAccessRightsException
     */
    public List<Group> getGroupsForPrincipalInformation( PrincipalInformation princInfo )
            throws MemberNotFoundException, UserManagementRepositoryException, MissingAccessRightsException;

    /**
     * <p>Does the same thing as <code>getGroupsForPrincipalInformation(PrincipalInformation)</code>
     * but with the option of turning off the parent group lookup.  This
     * translates to a significant performance improvement in some cases.</p>
     *
     * @param princInfo
     * @param traverseParent
     * @return
     * @throws MemberNotFoundException
     * @throws UserManagementRepositoryException
     * @throws MissingAccessRightsException
     */
    public List<Group> getGroupsForPrincipalInformation( PrincipalInformation princInfo, boolean traverseParent )
            throws MemberNotFoundException, UserManagementRepositoryException, MissingAccessRightsException;

    /**
     * Returns portal Principal objects rather than PrincipalInformation, unlike most lookups here;
     * pass the result through principalToPrincipalInformationList when PrincipalInformation is
     * needed. The group is given as PrincipalInformation, so the same value returned by
     * getPrincipalInfoByDistinguishedName or getGroupInRealm can be passed straight in. The
     * nestedGroups flag is passed with every call; the interface sets no default, so each caller
     * chooses it. The note on getGroupsForPrincipalInformation says a virtual group's members
     * cannot be read through Group.getMembers(), so callers should not expect a virtual group to
     * expand into users the way a physical group does.
     */
    public List<com.ibm.portal.um.Principal> getUsersForGroup( PrincipalInformation princInfo, boolean nestedGroups )
            throws MemberNotFoundException, UserManagementRepositoryException, MissingAccessRightsException;

    /**
     * <p>Determines the proper 'display' value for the specified {@link com.ibm.portal.um.Principal Principal}.</p>
     * <p><strong>NOTE: the prospect of having to call a method on a Portal API to get the display name
     * adds to the overall cycle time required to do things like marshaling new instances of users.
     * It appears that the Portal will retrieve the users 'corporate lookup' to provide a good display name.
     * That being the case, it is imperative that the <strong>getDisplayName()</strong> method on the Principal
     * be invoked by the UserManagementService as rarely as possible.  It has twice the overhead on the IBM Portal
     * versus using getCommonName().  Note that in the java people's directory does not contain a display name
     * so using that one off difference will cause the display name rules algorithm below to get invoked
     * when the 'getCommonName()' is used.  That being the case, the current performance degradation cannot be
     * tested for.  That means to keep this simple, its best not to call the {@link com.ibm.portal.um.Principal Principal} so often...</strong></p>
     * <p>The display name gets determined appropriately based on a set of rules.</p>
     *
     * @param princ
     *
     * @return The string to use when showing the users name.
     *
     * @throws MemberNotFoundException
     * @throws UserManagementRepositoryException
     * @throws MissingAccessRightsException
     *
     * @todo  Analyze the impact of rarely using the getDisplayName() call in favor of common name only.
     */
    public String getDisplayName( com.ibm.portal.um.Principal princ )
            throws MemberNotFoundException, UserManagementRepositoryException, MissingAccessRightsException;

    /**
     * <p>Determines the common name of the specified principal.  This could be a virtual distinguished
     * name or just a plain physical lookup, depending on what the user instance looks like.</p>
     *
     * @param princ
     * @return
     * @throws MemberNotFoundException
     * @throws UserManagementRepositoryException
     * @throws MissingAccessRightsException
     */
    public String getCommonName( com.ibm.portal.um.Principal princ )
            throws MemberNotFoundException, UserManagementRepositoryException, MissingAccessRightsException;

    /**
     * The parameter is the portal com.ibm.portal.um.Principal, written out in full because
     * java.security.Principal is imported under the simple name in this file. It is a different
     * type from the one taken by getUser(Principal), whose getName() may hold a full DN for
     * virtual users. It sits beside getCommonName and getDisplayName as a third way to name a
     * principal, and throws the same three lookup exceptions. Callers that only need a label
     * should use whichever of the three the surrounding code already uses, so that names stay
     * consistent. Per the note on getDisplayName, that call costs more than getCommonName.
     */
    public String getName( com.ibm.portal.um.Principal princ )
            throws MemberNotFoundException, UserManagementRepositoryException, MissingAccessRightsException;

    /**
     * <p>Utility method that incorporates the logic required to assess whether or not the specified
     * <code>PrincipalInformation</code> instance represents the system or not.</p>
     *
     * @param princInfo
     * @return
     */
    public boolean isSystemUser( PrincipalInformation princInfo );

    /**
     * <p>Utility method that incorporates the logic required to assess whether or not the specified
     * <code>PrincipalInformation</code> instance represents the portal anonymous user or not.</p>
     *
     * @param princInfo
     * @return
     */
    public boolean isAnonymousUser( PrincipalInformation princInfo );

    /**
     * <p>Utility method that incorporates the logic required to assess whether or not the specified
     * <code>PrincipalInformation</code> instance represents the portal replicator user or not.</p>
     *
     * @param princInfo
     * @return
     */
    public boolean isReplicatorUser( PrincipalInformation princInfo );

    /**
     * <p>Determines whether or not the specified principal information is a super user for the
     * specified library.</p>
     * @param princInfo
     * @param wmmLib
     * @return
     */
    public boolean isSuperUser( PrincipalInformation princInfo, Library wmmLib );

    /**
     * <p>Determines if the specified principal represents a user that occupies a special role.</p>
     * <p>If this method returns <code>false</code> it means that the Principal represents a regular portal user who's
     * access rights are exclusively determined by what permissions have been granted to the user.</p>
     * <p>TODO: It's worth investigating how these rights/roles are represented in the ODM model.
     * If it's possible to map a role to a user via the ODM tool, then that information should be utilized
     * versus the static logic likely used here.</p>
     *
     * @param princInfo
     *
     * @return
     */
    public boolean isPrivilegedUser( PrincipalInformation princInfo );

    /**
     * <p>Method used to extract a flattened set of 'display' names from the specified list of <code>PrincipalInformation</code>
     * instances.</p>
     *
     * @param collOfPrinc
     * @param loc
     * @return
     */
    public String[] getDisplayNameArray( Collection<? extends PrincipalInformation> collOfPrinc, Locale loc );

    /**
     * <p>Iterates over a collection of PrincipalInformation objects and extracts the userDn from
     * each PrincipalInformation. The DN's are returned in a String[].</p>
     *
     * @param collOfPrinc User/Group PrincipalInformation objects
     * @return String[] containing Distinguished Names
     */
    public String[] getDistinguishedNameArray( Collection<? extends PrincipalInformation> collOfPrinc );

    /**
     * <p>Method used to extract a flattened set of 'display' names from the specified group of <code>PrincipalInformation</code>
     * instances. The DefaultLocale is used to generate the DisplayName.</p>
     *
     * @param collOfPrinc Collection of PrincipalInformation objects
     * @return String[] containing Groups DisplayNames
     *
     */
    public String[] getDisplayNameArray( Collection<? extends PrincipalInformation> collOfPrinc );

    /**
     * <p>Extracts the names from a collection of user/group PrincipalInformation. If the
     * flag <code>useDistinguishedName</code> is true, the DistinguishedNames are returned.</p>
     * <p>Otherwise the method returns the DisplayNames from the PrincipalInformation.</p>
     *
     * @param collOfPrinc Connection PrincipalInformation objects.
     * @param useDistinguishedName flag determining whether the DistinguishedName or the DisplayName should be used.
     *
     * @return String[] of user/group names.
     *
     */
    public String[] getNamesFromPrincipalInformations( Collection<? extends PrincipalInformation> collOfPrinc, boolean useDistinguishedName );

    /**
     * <p>Returns a newly minted PrincipalInformation instance representing the system user.</p>
     *
     * @todo This method should check for an existing instance in state.
     * @return
     */
    public PrincipalInformation getSystemUser();


    /**
     * @return PrincipalInformation instance representing the portal replicator user.
     */
    public PrincipalInformation getReplicatorUser();

    /**
     * @return The PrincipalInformation instance used to represent the special
     * GROUP that gets the 'admin' right on the version library only.
     */
    public PrincipalInformation getVersionAdminGroupPrincipal();

    /**
     * @return the PrincipalInformation instance that represents the portal administrator.
     *
     * @throws MemberNotFoundException
     * @throws UserManagementRepositoryException
     * @throws MissingAccessRightsException
     */
    public PrincipalInformation getPortalAdministratorPrincipal()
            throws MemberNotFoundException, UserManagementRepositoryException, MissingAccessRightsException;

    /**
     * @return The portal administrator User instance.
     *
     * @throws MemberNotFoundException
     * @throws UserManagementRepositoryException
     * @throws MissingAccessRightsException
     */
    public User getPortalAdministrator()
            throws MemberNotFoundException, UserManagementRepositoryException, MissingAccessRightsException;

    /**
     * @return The PrincipalInformation instance representing the anonymous system user.
     */
    public PrincipalInformation getAnonymousUser();

    /**
     * @return PrincipalInformation instance representing the author user.
     */
    public PrincipalInformation getAuthorUser();

    /**
     * @return PrincipalInformation instance representing the creator user.
     */
    public PrincipalInformation getCreatorUser();

    /**
     * @return PrincipalInformation instance representing the owner user.
     */
    public PrincipalInformation getOwnerUser();

    /**
     * <p>Returns a <code>PrincipalInformation</code> instance that represents
     * the 'AllUsers' group.</p>
     *
     * @return PrincipalInformation instance.
     */
    public PrincipalInformation getAllUsersGroup();

    /**
     * <p>Returns a <code>PrincipalInformation</code> instance that represents
     * the built in
     * <code>AllAuthenticatedUsers</code>
     * group.</p>
     *
     * @return PrincipalInformation
     */
    public PrincipalInformation getAllAuthenticatedUsersGroup();

    /**
     * <p>This method is designed to allow an authenticated user to succeed.  This essentially allows the login attempt
     * to succeed but then throws an exception.  The reason for this is that the one case where this is expected to be
     * invoked is for a user who is authenticated but no longer has the expected rights to access the Connect application/needed
     * area.  In this case, if the authentication succeeds, we give the user the benefit of the doubt and have them go to the
     * configured GETAccessLevelOverride portlet that will check to make sure that there's no access override and then
     * spin off the access policy manager page accordingly.</p>
     * @param username
     * @param password
     * @return
     */

    public AuthenticationCode authenticate( String username, String password );
    /**
     * Unlike authenticate(String, String), which reports the outcome as an AuthenticationCode,
     * this returns the portal User itself. It declares no checked exceptions, so a failed login
     * cannot arrive as MemberNotFoundException or MissingAccessRightsException through this
     * signature. Callers must handle the failure from the returned value or from an unchecked
     * exception. Callers that need to tell failure cases apart should use one of the authenticate
     * overloads instead.
     */
    public User                getAuthenticUser( String username, String password );

    /**
     * Method used to authenticate a user against the portal repository using a password. This invokes the portal
     * authentication API to perform the lower level checks.
     *
     * @param username
     * @param password
     * @return
     */
    public AuthenticationCode basicAuthenticate( String username, String password );

    /**
     * Method used to authenticate a user against the portal repository using a password. This invokes the portal
     * authentication API to perform the lower level checks.
     *
     * @param username
     * @param password
     * @param req
     * @param resp
     * @return
     */
    public AuthenticationCode authenticate( String username, String password, HttpServletRequest req, HttpServletResponse resp );

    /**
     * <p>Convenience method that returns the most recently set 'managed' authentication
     * code.  This could be null if invoked from methods like 'setCurrentUser()'.</p>
     * @return
     */
    public AuthenticationCode getAuthenticationStatus();

    /**
     * <p>Returns the most recent access profile instance for the current session.</p>
     *
     * @param princInfo Principal to use to lookup access rights.
     *
     * @return AccessProfile representing the user.
     */
    public AccessProfile getAccessProfile( PrincipalInformation princInfo );

    /**
     * This builds the access profile from a portal User without the extra flags and library list
     * that the three-argument overload takes. The result is not returned; read it back with
     * getAccessProfile, which its own doc ties to the current session.
     */
    public void createAccessProfile(User user);
    
    /**
     * This is the same operation starting from PrincipalInformation instead of a User. Callers
     * holding a User can use the other overload, or convert first with getPrincipalInfo(User).
     * Like the other overloads it declares no checked exceptions and returns nothing, so
     * getAccessProfile is the only way to observe the outcome.
     */
    public void createAccessProfile(PrincipalInformation princInfo);

    /**
     * This is the most general of the three createAccessProfile overloads: it adds a flag for
     * whether library access rights are computed and an explicit collection of libraries to map. The method returns
     * nothing, so the profile built here is only reached afterwards through getAccessProfile. No
     * checked exceptions are declared, so user lookups made while building the profile cannot
     * report MemberNotFoundException or the other repository exceptions to the caller through this
     * signature.
     */
    public void createAccessProfile( User user, boolean isLibsControl, Collection<Library> forceMapLibraries );

    /**
     * Method used to exercise proper contract for the string representation of a physical or virtual group, or a physical user.
     * The representation used must be consistent and is done here so that the known nuances of
     * the entitlements framework are properly manipulated.
     *
     * @param principalInformation an entity that represents either a user or a group (physical or virtual).
     */
    public String principalInformationToUniqueString( PrincipalInformation principalInformation );


    /**
     * A factory method used to take a list of Entities and return a list of unique strings.
     * This allows us to build a text query for one Entitlements call
     * that will tell us whether the Entities in the list have permission to perform an action on a specific content object.
     * Once we get the list back we can then map the allowed Strings back to the Entities
     * that returned them. Calling Entitlements once for an Entire list is much more efficient than calling them individually.
     *
     * @param entities A List of unresolved Strings that should be resolvable to either Physical User, Physical Group or Virtual Group
     */
    public List<String> principalInformationsToUniqueStrings( List<PrincipalInformation> entities );

    /**
     * Method used to exercise proper contract for the string representation of a physical or virtual group, or a physical user.
     * The representation used must be consistent and is done here so that the known nuances of
     * the entitlements framework are properly manipulated.
     *
     * @param princ an entity that represents either a user or a group (physical or virtual).
     */
    public String principalToUniqueString( com.ibm.portal.um.Principal princ );

    /**
     * Factory method used to take a list of Entities and return a list of unique strings.
     * This allows us to build a text query for one Entitlements call
     * that will tell us whether the Entities in the list have permission to perform an action on a specific content object.
     * Once we get the list back we can then map the allowed Strings back to the Entities
     * that returned them. Calling Entitlements once for an Entire list is much more efficient than calling them individually.
     *
     * @param princ A List of unresolved Strings that should be resolvable to either Physical User, Physical Group or Virtual Group
     */
    public List<String> principalsToUniqueStrings( List<? extends com.ibm.portal.um.Principal> princ );

    /**
     * @param user
     *
     * @return List of groups.
     *
     * @throws MemberNotFoundException
     * @throws UserManagementRepositoryException
     * @throws MissingAccessRightsException
     */
    public List<Group> getGroupsForUser(User user)
            throws MemberNotFoundException, UserManagementRepositoryException, MissingAccessRightsException;

    /**
     * This method is invoked whenever a new HTTPRequest has been formed.
     * This allows the Service to determine which library is being invoked so that
     * it can preconfigure various state information about the main
     * <code>Library</code> or <code>Control</code> The interesting things about this approach is that
     * the 'processPreRequest' call can cause an exception to be thrown or a site redirect to occur.
     * There are cases where a site redirect to a wmmcomms page or error page are desired, but in other
     * cases when a data request fails we may want to do something different.  For this reason it is imperative that
     * all methods that serve data fetch data or manipulate content object instances
     * should have this call made by them in order to set up the appropriate state and perform the interesting redirects
     * while the user is browsing the portal site.
     *
     * @param servletReq
     * @param servletResp
     *
     * @return
     */
    public HttpServletRequest processPreRequest( HttpServletRequest servletReq, HttpServletResponse servletResp );

    /**
     * <p>Converts a list of Principal objects to PrincipalInformation objects.</p>
     *
     * @param principalList
     * @return
     */
    public List<PrincipalInformation> principalToPrincipalInformationList( List<? extends com.ibm.portal.um.Principal> principalList );

    /**
     * <p>Method used to force the service to perform explicit authentication (versus
     * just retrieving the most recent user authentication state).  This is useful
     * in cases where the request is processed after the user has had a session timeout
     * so that they redirect the login page.  When the login page redirect is made<
     * processRequest detects the login redirect page and performs a getUser() call.
     * This causes a security exception to be thrown and the request to get redirected.
     * This flag mechanism allows us to properly force a user to reauthenticate in the
     * case where the rights to a library may have changed while they were timed out.</p>
     * @param forceAuth
     */
    public void setForceAuthenticate( boolean forceAuth );

    /**
     * <p>Generates basic HTML representing the named information in a seemingly 'vCard' like layout.</p>
     *
     * @param email Email of the person, looked up in preference to uid when not blank.
     * @param displayValue Text returned when no card is generated.
     * @param uid Distinguished name of the person, looked up when email is blank.
     * @return HTML representing a card layout with basic user information.
     */
    public String generateVCardHTML( String email, String displayValue, String uid );

    /**
     * <p>This method analyzes a list of PrincipalInformation instances and attempts to determine if
     * the virtual groups that comprise this list gets 'packed' into a singular virtual group.  For
     * example, if the virtual groups are 'AllAuthenticatedUsers', 'A2', 'A1' this would get packed
     * into just virtual group 'A2'.</p>
     * <p>The reason for this is that the text information readouts in the display name that get shown by the
     * ReviewStatus/AdvanceState APIs have a smaller text readout maximum and in some cases the readout could become very
     * large with very many virtual groups listed.  Note that this method may get completely removed if all of the steward/
     * advance state functionality switches over to graphical readout of permissions versus 'text readout'.  For the time being
     * just to keep the nested/text display of these permissions from overflowing the view, pick a virtual group based on
     * some simple criteria (A2 over A1, alpha sorted virtual group alias)</p>
     *
     * @param groups
     * @return
     */
    public Collection<PrincipalInformation> packVirtualGroups( Collection<? extends PrincipalInformation> groups );

    /**
     * <p>Generates the textual representation of the given list of users and groups. The main purpose
     * of this is to be able to have a way to convert a list of PrincipalInformation objects containing
     * both users and groups to a comma delimited list. Note: that if it is a virtual group the only meaningful thing
     * is the display name and so this is all that is returned.</p>
     * @param princList
     * @param displayPropertyKey
     * @param isVCards
     * @param separator
     * @param tempLoc
     * @param mergeVirtualGroups
     * @return
     */
    public String generatePrincipalDisplayStr( Collection<? extends PrincipalInformation> princList, String displayPropertyKey, boolean isVCards, String separator, Locale tempLoc, boolean mergeVirtualGroups );

    /**
     * <p>Maps the distinguished name of a virtual user to its display name for the given locale.</p>
     *
     * @param distinguishedName
     * @param loc
     * @return
     */
    public String mapVirtualUserDistinguishedNameToDisplayName(String distinguishedName, Locale loc);

    /**
     * Returns the distinguished name of the specified principal.
     *
     * @param princ
     * @return
     */
    public String getPrincipalDN( com.ibm.portal.um.Principal princ );

    /**
     * Returns the member id of the specified principal.
     *
     * @param princ
     * @return
     */
    public String getPrincipalMemberId( com.ibm.portal.um.Principal princ );

    /**
     * <p>Utility method used to create a transient java.security.Principal instance suitable for authentication
     * via JAAS.</p>
     *
     * @param pInfo
     * @return
     */
    public java.security.Principal getJavaPrincipalForPrincipal( PrincipalInformation pInfo );

    /**
     * <p>TODO: Questionable whether or not we need to actually dip into UM Realm management...
     * in particular because we have an ODM model that defines 'clubs' and the user/group membership
     * for those clubs.</p>
     *
     * @param distinguishedName
     * @param realmName
     * @return
     */
    public boolean isValidForRealm( String distinguishedName, String realmName );

    /**
     * The first argument is a login name. The doc on getUser(Principal) treats a login and a user
     * id as two different things, so a user id from getPrincipalByUserId should not be passed here
     * unchanged. This pairs with getGroupInRealm and isValidForRealm. Unlike isValidForRealm,
     * which returns a plain boolean and declares no exceptions, this throws the three lookup
     * exceptions. It suits callers that need the PrincipalInformation itself rather than a yes or
     * no check.
     */
    public PrincipalInformation getUserInRealm( String loginName, String realmName )
            throws MemberNotFoundException, UserManagementRepositoryException, MissingAccessRightsException;

    /**
     * <p>Legacy method from PLUTO to retrieve a portal user instance from its ObjectID.</p>
     * @param objId
     * @return
     */
    public User getUserByObjectID( ObjectID objId );

    /**
     * <p>TODO: Questionable whether or not we need to actually dip into UM Realm management...
     * in particular because we have an ODM model that defines 'clubs' and the user/group membership
     * for those clubs.</p>
     * @param groupName
     * @param realmName
     * @return
     */
    public PrincipalInformation getGroupInRealm( String groupName, String realmName )
            throws MemberNotFoundException, UserManagementRepositoryException, MissingAccessRightsException;

    /**
     * <p>This method looks up any manner of a 'Principal' using the specified
     * identifier which is most often an ODM-specified user login/id, however it caould possibly be a group
     * name and or the id could also relate to a back-channel fetch that would dip into the 'realm' manager.</p>
     *
     * @param userid
     * @return
     * @throws MemberNotFoundException Thrown if the principal cannot be loaded.
     */
    public com.ibm.portal.um.Principal findPrincipalByIdentifier( final String userid ) throws MemberNotFoundException;
}
