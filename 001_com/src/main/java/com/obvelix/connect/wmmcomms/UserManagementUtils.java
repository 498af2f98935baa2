package com.obvelix.connect.wmmcomms;

import com.selmevio.pluto.control.Control;
import com.ibm.portal.ObjectID;
import com.ibm.portal.um.Group;
import com.ibm.portal.um.User;
import com.ibm.workplace.wcm.concurrent.DoubleCheckedLockingInitialiser;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.util.log.WCMLogger;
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
import java.util.logging.Logger;

import javax.jcr.Credentials;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Static entry point to user management. Every method forwards its arguments unchanged to the
 * UserManagementService from getService(), so results, nulls and exceptions are whatever that
 * service produces.
 */
@Deprecated
public class UserManagementUtils
{
  private static final Logger s_log = WCMLogger.getLogger( UserManagementUtils.class );
  
  /*
   * The default separator between values.
   */
  public static final String DEFAULT_SEPARATOR = ",";
  
  /**
   * Holds the one service shared by every static call in this class. init() looks it up from
   * WCMServiceManager, and setService(...) stores a value directly in the same holder.
   */
  private static DoubleCheckedLockingInitialiser<UserManagementService> s_umServiceInitialiser =
                   new DoubleCheckedLockingInitialiser<UserManagementService>() 
  {
    @Override
    public UserManagementService init() 
    {
      return WCMServiceManager.getService( UserManagementService.class );
    }
  };
  
  /**
   * Every method goes through here, so the service held at the moment of the call handles it.
   * Replacing it with setService changes behaviour for all later calls.
   */
  private static UserManagementService getService()
  {
    return s_umServiceInitialiser.get();
  }
    
  /**
   * Affects every caller of this class on every thread, because the holder is static. A service
   * set here is used in place of the WCMServiceManager lookup.
   */
  public static void setService( UserManagementService a_service )
  {
    s_umServiceInitialiser.set( a_service );
  }
  
  /**
   * Retrieve the user's DN from the current principal
   * 
   * @return
   */
  public static String getUserDN()
  {
    // The DN comes from the current principal as the service sees it, not from any argument.
    return getService().getUserDN();
  }

  /**
   * Retrieve the current user
   * 
   * @return
   */
  public static User getCurrentUser()
  {
    // Reads what setCurrentUser or setSystemUser left in place. clearCurrentCachedUser forces a
    // fresh read.
    return getService().getCurrentUser();
  }

  /**
   * Incorporate the current credentials, which may be used against CM Library
   * repository (JCR)
   * 
   * @return
   */
  public static Credentials getCurrentCredentials()
  {
    // Credentials for the content repository (JCR) of the current user, so they follow any earlier
    // setCurrentUser or setSystemUser call.
    return getService().getCurrentCredentials();
  }

  /**
   * Configure the system user as the current user.
   */
  public static void setSystemUser()
  {
    // Changes who getCurrentUser and getCurrentCredentials report for later calls.
    getService().setSystemUser();
  }

  /**
   * remove the user cached for the current thread. This will cause the current
   * user to be re-read on the next call to getCurrentUser().
   */
  public static void clearCurrentCachedUser()
  {
    // Only drops the cached user. The next getCurrentUser() reads it again.
    getService().clearCurrentCachedUser();
  }

  /**
   * set the user as the <code>current user</code>.
   * 
   * @param a_principal
   * @throws MemberNotFoundException
   * @throws UserManagementRepositoryException
   * @throws MissingAccessRightsException
   */
  public static void setCurrentUser( PrincipalInformation a_principal )
      throws MemberNotFoundException, UserManagementRepositoryException,
      MissingAccessRightsException
  {
    // This overload resolves the principal first, so it can fail with the declared exceptions. The
    // User overload declares none.
    getService().setCurrentUser( a_principal );
  }

  /**
   * Put this user into Thread Local
   * 
   * @param a_user
   */
  public static void setCurrentUser( User a_user )
  {
    // Passing a bare null does not compile, because it matches both setCurrentUser overloads. Cast
    // it to User or PrincipalInformation.
    getService().setCurrentUser( a_user );
  }

  /**
   * @param a_user
   */
  public static void setSessionUser( User a_user )
  {
    // Separate from setCurrentUser. The session user is read back only through getSessionUser().
    getService().setSessionUser( a_user );
  }

  public static User getSessionUser()
  {
    return getService().getSessionUser();
  }

  /**
   * Get the current user. 
   * 
   * @param a_userName The user name.
   * @return The current user.  If username is not defined, an anonymous user is returned.
   * @throws UserManagementRepositoryException
   * @throws MissingAccessRightsException
   */
  public static User getUser( String a_userName )
      throws MemberNotFoundException, UserManagementRepositoryException,
      MissingAccessRightsException
  {
    // A bare null argument is ambiguous between getUser(String) and getUser(Principal), where
    // Principal here is java.security.Principal. A cast is needed.
    return getService().getUser( a_userName );
  }

  /**
   * Get the current user. 
   * 
   * @param a_user The user principal
   * @return The current user.  If username is not defined, an anonymous user is returned.
   * @throws UserManagementRepositoryException
   * @throws MissingAccessRightsException
   */
  public static User getUser( Principal a_user )
      throws MemberNotFoundException, UserManagementRepositoryException,
      MissingAccessRightsException
  {
    // Principal in this file means java.security.Principal. Portal principals are always written
    // as com.ibm.portal.um.Principal.
    return getService().getUser( a_user );
  }

  /**
   * Get the group identified by the fully qualified DN.
   */
  public static Group getGroup( String a_dn )
      throws MemberNotFoundException, UserManagementRepositoryException,
      MissingAccessRightsException
  {
    // Expects the fully qualified DN of the group.
    return getService().getGroup( a_dn );
  }

  /**
   * @return the {@link PrincipalInformation} associated with the current user.
   */
  public static PrincipalInformation getCurrentPrincipalInfo()
  {
    return getService().getCurrentPrincipalInfo();
  }



  /**
   * Maps an unqualified DN to its privileged form. Unlike most lookups here, it declares no
   * checked exceptions.
   */
  public static String getPrivilegedDistinguishedNameForVirtualUser(
      String a_unqualifiedDistinguishedName )
  {
    return getService().getPrivilegedDistinguishedNameForVirtualUser( a_unqualifiedDistinguishedName );
  }

  public static PrincipalInformation getPrincipalInfo( User a_user )
  {
    return getService().getPrincipalInfo( a_user );
  }
  
  /**
   * @param a_distinguishedName
   * @return
   * @throws MemberNotFoundException
   * @throws UserManagementRepositoryException
   * @throws MissingAccessRightsException
   */
  static com.ibm.portal.um.Principal getPrincipalByDistinguishedName(
      String a_distinguishedName )
      throws MemberNotFoundException, UserManagementRepositoryException,
      MissingAccessRightsException
  {
    // Package-private, like the other getPrincipalBy... methods. It returns the portal principal
    // type, not java.security.Principal.
    return getService().getPrincipalByDistinguishedName( a_distinguishedName ); 
  }

  /**
   * Get the IBM Web Content Management user using the user's name. This is
   * distinct from the CM Authoring user.
   * 
   * @param a_name
   * @return
   * @throws MemberNotFoundException
   * @throws UserManagementRepositoryException
   * @throws MissingAccessRightsException
   */
  static com.ibm.portal.um.Principal getPrincipalByName(
      String a_name ) 
      throws MemberNotFoundException, UserManagementRepositoryException,
      MissingAccessRightsException
  {
    // Looks up by name, which is distinct from the user id, common name and DN lookups nearby.
    return getService().getPrincipalByName( a_name );
  }

  /**
   * Use the user id to identify a user in the external directory
   * 
   * @param a_userId
   * @return
   * @throws MemberNotFoundException
   * @throws UserManagementRepositoryException
   * @throws MissingAccessRightsException
   */
  static com.ibm.portal.um.Principal getPrincipalByUserId(
      String a_userId )
      throws MemberNotFoundException, UserManagementRepositoryException,
      MissingAccessRightsException
  {
    // Looks up by user id in the external directory.
    return getService().getPrincipalByUserId( a_userId );
  }
  
  static com.ibm.portal.um.Principal getPrincipalByCommonName(
      String a_commonName )
      throws MemberNotFoundException, UserManagementRepositoryException,
      MissingAccessRightsException
  {
    // Looks up by common name. Package-private, like the other portal principal lookups.
    return getService().getPrincipalByCommonName( a_commonName );
  }
 
  /**
   * Get the {@link PrincipalInformation} given an identifier. This identifier is typically an
   * external directory independent unique identifier. The value is the same
   * as the value returned by
   * {@link PrincipalInformation#getDistinguishedName()}.
   * 
   * @param a_principalId
   * @return The {@link PrincipalInformation} corresponding to the
   *         <code>a_principalId</code>
   * @throws MemberNotFoundException
   * @throws UserManagementRepositoryException
   * 
   */
  public static PrincipalInformation getPrincipalInfoByDistinguishedName(
      String a_principalId )
      throws MemberNotFoundException, UserManagementRepositoryException,
      MissingAccessRightsException
  {
    // The id is the value returned by PrincipalInformation#getDistinguishedName(), so that value
    // round-trips through this method.
    return getService().getPrincipalInfoByDistinguishedName( a_principalId );
  }

  public static PrincipalInformation getPrincipalInfoByDistinguishedName(
      String a_principalId, boolean a_includeVirtualUser )
      throws MemberNotFoundException, UserManagementRepositoryException,
      MissingAccessRightsException
  {
    // The flag decides whether virtual users are also considered when resolving the id.
    return getService().getPrincipalInfoByDistinguishedName( a_principalId, a_includeVirtualUser );
  }
  
  /**
   * @param a_principalId
   * @return <code>true</code> when the <code>a_principalId</code> represents a
   *         {@link VirtualPrincipal}.
   */
  public static boolean isVirtualUser( String a_principalId )
  {
    // Takes an id string, not a PrincipalInformation, so it can be checked before any lookup.
    return getService().isVirtualUser( a_principalId );
  }

  /**
   * Get the principal information using the JSR 283 identifier. This could be
   * the JCR ID. This value is stored in the {@link PortalPrincipal} class as
   * {@link PortalPrincipal#getName()}. This distinction has been made as the
   * definition of "name" is unqualified.
   * 
   * @param a_principalId
   * @return
   * @throws MemberNotFoundException
   * @throws UserManagementRepositoryException
   * @throws MissingAccessRightsException
   */
  public static PrincipalInformation getPrincipalInfoByName(
      String a_principalId )
      throws MemberNotFoundException, UserManagementRepositoryException,
      MissingAccessRightsException
  {
    // The id here is the JCR-style name, not the DN. Mixing the two returns a different principal
    // or none.
    return getService().getPrincipalInfoByName( a_principalId );
  }

  public static PrincipalInformation getUserPrincipalInfoByName(
      String name )
      throws MemberNotFoundException, UserManagementRepositoryException,
      MissingAccessRightsException
  {
    // Restricted to users by its name, unlike getPrincipalInfoByName.
    return getService().getUserPrincipalInfoByName( name );
  }

  static com.ibm.portal.um.Principal getUserPrincipalByName( String a_name )
      throws MemberNotFoundException, UserManagementRepositoryException,
      MissingAccessRightsException
  {
    // Package-private user-only counterpart of getPrincipalByName.
    return getService().getUserPrincipalByName( a_name );
  }
  
  public static PrincipalInformation getPrincipalInfo( Principal a_principal )
      throws MemberNotFoundException, UserManagementRepositoryException,
      MissingAccessRightsException
  {
    // Takes java.security.Principal. A com.ibm.portal.um.Principal does not fit this parameter.
    return getService().getPrincipalInfo( a_principal );
  }

  /**
   * Given a common name, get the Principal information
   * 
   * @param a_commonName
   * @return The matching principal information or null
   */
  public static PrincipalInformation getPrincipalInfoByCommonName(
      String a_commonName )
      throws MemberNotFoundException, UserManagementRepositoryException,
      MissingAccessRightsException
  {
    // Per its documentation, the result may be null, so callers must check it.
    return getService().getPrincipalInfoByCommonName( a_commonName );
  }

  /**
   * @param a_objectID
   * @return
   */
  public static User getUserByObjectID( ObjectID a_objectID )
  {
    // Declares no checked exceptions, unlike the name-based lookups.
    return getService().getUserByObjectID( a_objectID );
  }

  /**
   * Is {@link User} identified by {@link String} <code>a_userName</code> a
   * member of {@link PrincipalInformation} <code>a_group</code>.
   * 
   * This method is convenience for
   * {@link #isMember(PrincipalInformation, PrincipalInformation)}.
   * 
   * @param a_userName
   * @param a_group
   * @return <code>true</code> when the username corresponds to a user who is a
   *         member of <code>a_group</code>
   * @throws MemberNotFoundException
   * @throws UserManagementRepositoryException
   * @throws MissingAccessRightsException
   */
  public static boolean isMember( String a_userName,
      PrincipalInformation a_group )
      throws MemberNotFoundException, UserManagementRepositoryException,
      MissingAccessRightsException
  {
    // A bare null first argument matches all three two-argument isMember overloads and does not
    // compile.
    return getService().isMember( a_userName, a_group );
  }

  /**
   * This checks whether the user {@link PrincipalInformation}
   * <code>a_userName</code> is a member of the {@link PrincipalInformation}
   * <code>a_group</code>. <code>a_group</code> may be a user or a group.
   * <code>a_userName</code> is never treated as a group as there may be special
   * processing of the group membership of this principal.
   * 
   * @param a_userName
   * @param a_group
   * @return <code>true</code> when the user is a member of the group.
   *         <code>false</code> otherwise, no exceptions are thrown.
   * @throws UserManagementRepositoryException
   * @throws MissingAccessRightsException
   * @throws MemberNotFoundException
   */
  public static boolean isMember( PrincipalInformation a_userName,
      PrincipalInformation a_group )
      throws MemberNotFoundException, UserManagementRepositoryException,
      MissingAccessRightsException
  {
    // The first argument is always treated as a user, never as a group. The second may be either.
    return getService().isMember( a_userName, a_group );
  }

  /**
   * check that the user specified by <code>a_userName</code> is a member of the
   * group <code>a_group</code>. This check takes place against directory
   * services.
   * 
   * If {@link PrincipalInformation#isVirtualGroup()} then this method
   * automatically returns <code>true</code> for a user that is an actual
   * user and not a virtual group.
   * 
   * A {@link MemberNotFoundException} is not raised if
   * <code>a_userName</code>
   * corresponds to {@link AnonymousPrincipalInformation#s_anonymousUser} and {@link AuthorPrincipalInformation#s_author}
   * 
   * @param a_userNames
   * @param a_group
   * @return <code>true</code> when the user is a member of the group.
   *         <code>false</code> otherwise, no exceptions are thrown.
   * @throws MemberNotFoundException
   */
  public static boolean isMember( Set<PrincipalInformation> a_userNames,
      PrincipalInformation a_group )
      throws MemberNotFoundException, UserManagementRepositoryException,
      MissingAccessRightsException
  {
    // Checks a whole set of principals against one group. Anonymous and author entries do not
    // raise MemberNotFoundException.
    return getService().isMember( a_userNames, a_group );
  }

  /**
   * check that the users in <code>a_userNames</code> is a member of the group
   * <code>a_group</code>.
   * 
   * This check takes place against directory services.
   * 
   * This is a convenience method for invoking
   * {@link #isMember(PrincipalInformation, PrincipalInformation)} for each member of
   * <code>a_userNames</code>
   * 
   * For a member {@link PrincipalInformation}, if
   * {@link PrincipalInformation#isVirtualGroup()} then this method
   * automatically returns <code>true</code> for actual users.
   * 
   * @param a_userNames
   * @param a_group
   * @param a_profile
   * @return <code>true</code> when any of the user is a member of the group.
   *         <code>false</code> otherwise, no exceptions are thrown.
   * @throws MemberNotFoundException
   * @throws UserManagementRepositoryException
   * @throws MissingAccessRightsException
   */
  public static boolean isMember( Set<PrincipalInformation> a_userNames,
      PrincipalInformation a_group, AccessProfile a_profile )
      throws MemberNotFoundException, UserManagementRepositoryException,
      MissingAccessRightsException
  {
    // Adds an AccessProfile to the set-based check. It is true when any one member of the set
    // qualifies.
    return getService().isMember( a_userNames, a_group, a_profile );
  }

  /**
   * Convert all real principals found in <code>a_principalSet</code> that are actually
   * virtual users, to virtual users
   * 
   * @param a_control Used to determine whether running in the selmevio environment.
   * @param a_principalSet
   * @return
   */
  public static Set<PrincipalInformation> virtualUsersToActualUsers(
      Control a_control, Set<PrincipalInformation> a_principalSet )
  {
    // Control and set are forwarded as given. The Control is what tells the service which
    // environment applies.
    return getService().virtualUsersToActualUsers( a_control, a_principalSet );
  }

  /**
   * Get the list of {@link Group} (static or dynamic) corresponding to this
   * {@link PrincipalInformation} <code>a_user</code>.
   * 
   * This method should be used in preference to
   * {@link UserManagementService#getGroupsForUser(User)}.
   * 
   * This is a convenience method of
   * {@link #getGroupsForPrincipalInformation(PrincipalInformation, boolean)}
   * 
   * @param a_user
   * @return
   * @throws MemberNotFoundException
   * @throws UserManagementRepositoryException
   * @throws MissingAccessRightsException
   */
  public static List<Group> getGroupsForPrincipalInformation(
      PrincipalInformation a_user )
      throws MemberNotFoundException, UserManagementRepositoryException,
      MissingAccessRightsException
  {
    // Shorthand for the two-argument form. Which dynamic-group setting it uses is decided by the
    // service.
    return getService().getGroupsForPrincipalInformation( a_user );
  }

  /**
   * Return the list of {@link Group} (static or dynamic) corresponding to this
   * {@link PrincipalInformation} <code>a_user</code>.
   * 
   * This method should be used in preference to
   * {@link UserManagementService#getGroupsForUser(User)}.
   * 
   * @param a_user
   * @param a_includeDynamicGroups
   *          Include dynamic groups in the list of groups to which the user
   *          belongs.
   * @return
   * @throws MemberNotFoundException
   * @throws UserManagementRepositoryException
   * @throws MissingAccessRightsException
   */
  public static List<Group> getGroupsForPrincipalInformation(
      PrincipalInformation a_user, boolean a_includeDynamicGroups )
      throws MemberNotFoundException, UserManagementRepositoryException,
      MissingAccessRightsException
  {
    // Set a_includeDynamicGroups to false to get only groups that are not dynamic.
    return getService().getGroupsForPrincipalInformation( a_user, a_includeDynamicGroups );
  }

  /**
   * Get the list of {@link com.ibm.portal.um.Principal} users by searching the
   * {@link com.ibm.portal.um.UM} implementation for all members of a
   * {@link Group} identified by <code>a_group</code>.
   * 
   * @param a_group
   *          {@link PrincipalInformation#getDistinguishedName()} that
   *          identifies the group to retrieve.
   * @param a_includeDynamicGroups
   *          whether dynamic groups are included.
   * @return The list of user {@link com.ibm.portal.um.Principal users}
   *         corresponding to
   *         <code>a_group</code>.
   * @throws MemberNotFoundException
   *           when the user is not found
   * @throws UserManagementRepositoryException
   */
  public static List<com.ibm.portal.um.Principal> getUsersForGroup(
      PrincipalInformation a_group, boolean a_includeDynamicGroups )
      throws MemberNotFoundException, UserManagementRepositoryException,
      MissingAccessRightsException
  {
    // The group is identified by its distinguished name inside a_group.
    return getService().getUsersForGroup( a_group, a_includeDynamicGroups );
  }
  


  /**
   * Computes display name for the principal.
   * 
   * @param a_principal
   * @return Display name.
   * @throws MemberNotFoundException
   * @throws UserManagementRepositoryException
   * @throws MissingAccessRightsException
   */
  public static String getDisplayName( com.ibm.portal.um.Principal a_principal )
  throws MemberNotFoundException, UserManagementRepositoryException,
  MissingAccessRightsException
  {
    // Public, while the common-name and name accessors below are package-private.
    return getService().getDisplayName( a_principal );
  }

  /**
   * Computes common name for the principal.
   * @param a_principal
   * @return Common name.
   * @throws MemberNotFoundException
   * @throws UserManagementRepositoryException
   * @throws MissingAccessRightsException
   */
  static String getCommonName( com.ibm.portal.um.Principal a_principal )
  throws MemberNotFoundException, UserManagementRepositoryException,
  MissingAccessRightsException
  {
    // Package-private. Callers outside this package use getDisplayName.
    return getService().getCommonName( a_principal );
  }
 
  /**
   * @param a_principal
   * @return
   * @throws MemberNotFoundException
   * @throws UserManagementRepositoryException
   * @throws MissingAccessRightsException
   */
  static String getName( com.ibm.portal.um.Principal a_principal )
  throws MemberNotFoundException, UserManagementRepositoryException,
  MissingAccessRightsException
  {
    // Package-private accessor for the principal's name.
    return getService().getName( a_principal );
  }

  /**
   * Check whether the {@link PrincipalInformation} <code>a_principalInfo</code>
   * represents a {@link SystemUserPrincipal}
   * 
   * @param a_principalInfo
   * @return <code>true</code> when
   *         <code>a_principalInfo</code> represents a
   *         {@link SystemUserPrincipal}. <code>false</code> otherwise
   */
  public static boolean isSystemUser( PrincipalInformation a_principalInfo )
  {
    // Tests the given principal against the system user, not against the current user.
    return getService().isSystemUser( a_principalInfo );
  }

  /**
   * Check whether the {@link PrincipalInformation} <code>a_principalInfo</code>
   * represents a {@link AnonymousPrincipalInformation}.
   * 
   * This may return <code>true</code> for an actual external directory user as
   * well if the display name or distinguished name matching that of the
   * {@link AnonymousPrincipalInformation}.
   * 
   * @param a_principalInfo
   * @return
   */
  public static boolean isAnonymousUser( PrincipalInformation a_principalInfo )
  {
    // Can match a real directory user whose display name or DN equals the anonymous one.
    return getService().isAnonymousUser( a_principalInfo );
  }

  /**
   * Check whether the {@link PrincipalInformation} <code>a_principalInfo</code>
   * represents a {@link ReplicatorUserPrincipal}
   * 
   * @param a_principalInfo
   * @return <code>true</code> when
   *         <code>a_principalInfo</code> represents a
   *         {@link ReplicatorUserPrincipal}. <code>false</code> otherwise
   */
  public static boolean isReplicatorUser( PrincipalInformation a_principalInfo )
  {
    // Tests the given principal against the replicator user.
    return getService().isReplicatorUser( a_principalInfo );
  }

  /**
   * Check if the {@link PrincipalInformation} <code>a_principalInfo</code> is a
   * super-user for the {@link Library} <code>a_library</code>
   * 
   * @param a_principalInfo
   * @return
   */
  public static boolean isSuperUser( PrincipalInformation a_principalInfo,
      Library a_library )
  {
    // The answer is per library, so the same principal may differ between libraries.
    return getService().isSuperUser( a_principalInfo, a_library );
  }

  /**
   * Check if the {@link PrincipalInformation} <code>a_principalInfo</code>
   * represents a privileged user, i.e. is one of the following
   * <ul>
   * <li>{@link AnonymousPrincipalInformation}</li>
   * <li>{@link SystemUserPrincipal}</li>
   * <li>{@link ReplicatorUserPrincipal}</li>
   * </ul>
   * 
   * @param a_princialInfo
   * @return
   */
  public static boolean isPrivilegedUser( PrincipalInformation a_princialInfo )
  {
    // True for the anonymous, system or replicator principal.
    return getService().isPrivilegedUser( a_princialInfo );
  }

  /**
   * get the display name for this {@link Collection} of
   * {@link PrincipalInformation}, using the {@link #getDisplayName(Locale)}
   * method.
   * 
   * @param a_principals
   * @param a_locale
   * @return
   */
  public static String[] getDisplayNameArray(
      Collection<PrincipalInformation> a_principals, Locale a_locale )
  {
    // This overload localises names with a_locale. The one-argument form takes none.
    return getService().getDisplayNameArray( a_principals, a_locale );
  }

  /**
   * @param a_principals
   * @return
   */
  public static String[] getDistinguishedNameArray(
      Collection<? extends PrincipalInformation> a_principals )
  {
    // Returns one DN per principal, in the collection's iteration order as produced by the
    // service.
    return getService().getDistinguishedNameArray( a_principals );
  }

  /**
   * get the display name for this {@link Collection} of
   * {@link PrincipalInformation}, using the {@link #getDisplayName(Locale)}
   * method.
   * 
   * @param a_principals
   * @return
   */
  public static String[] getDisplayNameArray(
      Collection<? extends PrincipalInformation> a_principals )
  {
    // One-argument form with no locale, so localisation is left to the service.
    return getService().getDisplayNameArray( a_principals );
  }

  /**
   * get either display names or full (distinguished) names for principals in a
   * given collection
   */
  public static String[] getNamesFromPrincipalInformations(
      Collection<? extends PrincipalInformation> a_principals,
      boolean a_fullNames )
  {
    // a_fullNames true gives distinguished names. False gives display names.
    return getService().getNamesFromPrincipalInformations( a_principals, a_fullNames );
  }

  /**
   * Returns a PrincipalInformation. setSystemUser() is what changes the current user.
   */
  public static PrincipalInformation getSystemUser()
  {
    return getService().getSystemUser();
  }

  public static PrincipalInformation getReplicatorUser()
  {
    return getService().getReplicatorUser();
  }

  /**
   * Retrieve the virtual {@link PrincipalInformation} corresponding to the
   * version administrators group.
   * 
   * @return the {@link PrincipalInformation} of the version administrators group
   */
  public static PrincipalInformation getVersionAdminGroupPrincipal()
  {
    // Virtual group that matches the "wcm_version_admin_group_id" entry in VirtualUserManager.
    return getService().getVersionAdminGroupPrincipal();
  }

  
  /**
   * Retrieve the virtual {@link PrincipalInformation} corresponding to a
   * WCM Administrative user.
   * 
   * This is a convenience method for
   * {@link #getPrincipalInfoByDistinguishedName(String)} using
   * {@link UserManagementService#getPortalAdministratorDistinguishedName()}
   * 
   * @return the {@link PrincipalInformation} corresponding to the
   *         administrative user identified by
   *         {@link UserManagementService#getPortalAdministratorCommonName()}
   * @throws MissingAccessRightsException
   * @throws UserManagementRepositoryException
   * @throws MemberNotFoundException
   */
  public static PrincipalInformation getPortalAdministratorPrincipal()
      throws MemberNotFoundException, UserManagementRepositoryException,
      MissingAccessRightsException
  {
    // Declares directory exceptions, unlike the other virtual-principal getters, because the
    // administrator is looked up rather than built in.
    return getService().getPortalAdministratorPrincipal();
  }

  /**
   * @return
   * @throws MemberNotFoundException
   * @throws UserManagementRepositoryException
   * @throws MissingAccessRightsException
   */
  public static User getPortalAdministrator()
      throws MemberNotFoundException, UserManagementRepositoryException,
      MissingAccessRightsException
  {
    // Same lookup as getPortalAdministratorPrincipal, but returned as a portal User.
    return getService().getPortalAdministrator();
  }

  public static PrincipalInformation getAnonymousUser()
  {
    // The getters from here on return virtual principals and declare no checked exceptions.
    return getService().getAnonymousUser();
  }

  public static PrincipalInformation getAuthorUser()
  {
    return getService().getAuthorUser();
  }

  public static PrincipalInformation getCreatorUser()
  {
    return getService().getCreatorUser();
  }

  public static PrincipalInformation getOwnerUser()
  {
    return getService().getOwnerUser();
  }

  public static PrincipalInformation getAllUsersGroup()
  {
    return getService().getAllUsersGroup();
  }

  /**
   * Retrieve the virtual {@link PrincipalInformation} corresponding to a all authenticated users group.
   * 
   * @return the virtual {@link PrincipalInformation} corresponding to a all authenticated users group.
   */
  public static PrincipalInformation getAllAuthenticatedUsersGroup()
  {
    // Differs from getAllUsersGroup, which also covers anonymous access.
    return getService().getAllAuthenticatedUsersGroup();
  }



  /**
   * Authenticate the user and optionally set the <code>user</code> attribute of
   * the <code>remote_user</code> attribute. Failure to authenticate against the
   * {@link UM} may return an {@link AuthenticationCode#NOT_AUTHENTICATED} or
   * {@link AuthenticationCode#PASSWORD_EXPIRED} class depending on existing
   * user data.
   * 
   * @param a_name
   *          the user name for the user
   * @param a_password
   *          the password
   * @return the status from the {@link AuthenticationCode} class
   */
  public static AuthenticationCode authenticate( String a_name,
      String a_password )
  {
    // Returns a status code rather than throwing. Callers must compare it with AuthenticationCode
    // values.
    return getService().authenticate( a_name, a_password );
  }

  public static User getAuthenticUser( String a_name, String a_password )
  {
    // Returns a User instead of a status code, for the same name and password pair.
    return getService().getAuthenticUser( a_name, a_password );
  }

  /**
   * Authenticate the user and optionally set the <code>user</code> attribute of
   * the <code>remote_user</code> attribute. Failure to authenticate against the
   * {@link UM} may return an {@link AuthenticationCode#NOT_AUTHENTICATED} or
   * {@link AuthenticationCode#PASSWORD_EXPIRED} class depending on existing
   * user data.
   * 
   * @param a_userName
   * @param a_password
   * @return the status from the {@link AuthenticationCode} class
   */
  public static AuthenticationCode basicAuthenticate( String a_userName,
      String a_password )
  {
    // Same contract as authenticate(String, String), forwarded to a separate service method.
    return getService().basicAuthenticate( a_userName, a_password );
  }

  /**
   * @param a_userName
   * @param a_password
   * @param a_httpRequest
   * @param a_httpResponse
   * @return
   */
  public static AuthenticationCode authenticate( String a_userName,
      String a_password, HttpServletRequest a_httpRequest,
      HttpServletResponse a_httpResponse )
  {
    // This overload also receives the HTTP request and response.
    return getService().authenticate( a_userName, a_password, a_httpRequest, a_httpResponse );
  }

  /**
   * Tries to authenticate some principal with one the following logon modules:
   * {@link AuthenticationCode#AUTHENTICATE_WITH_SAML_LOGON_MODULE},
   * {@link AuthenticationCode#AUTHENTICATE_WITH_SESSION_ID_LOGON_MODULE},
   * {@link AuthenticationCode#AUTHENTICATE_WITH_NTLM_LOGON_MODULE},
   * {@link AuthenticationCode#SSO_HEADER}
   * 
   * 
   * @return The status returned from the attempt to autehnticate.
   */
  public static AuthenticationCode getAuthenticationStatus()
  {
    // Takes no credentials. The attempt uses the logon modules listed above.
    return getService().getAuthenticationStatus();
  }

  public static AccessProfile getAccessProfile(
      PrincipalInformation a_principalInformation )
  {
    // Reads an existing profile. The createAccessProfile overloads build them.
    return getService().getAccessProfile( a_principalInformation );
  }

  public static void createAccessProfile( User a_user )
  {
    // A bare null argument does not compile here, because it matches both one-argument
    // createAccessProfile overloads.
    getService().createAccessProfile( a_user );
  }

  public static void createAccessProfile( PrincipalInformation a_user )
  {
    // PrincipalInformation variant of the overload above.
    getService().createAccessProfile( a_user );
  }

  /**
   * create an {@link AccessProfile} for the {@link User} <code>a_user</code>
   * given <code>a_libraries</code>.
   * 
   * If <code>a_c</code> is specified as true then access for all users and
   * authenticated users is added to this list of users will their settings
   * determined by <code>a_libraries</code>
   * 
   * @param a_user
   * @param a_c
   * @param a_libraries
   */
  public static void createAccessProfile( User a_user, boolean a_c,
      Collection<Library> a_libraries )
  {
    // a_c true adds access for all users and authenticated users, with their settings taken from
    // a_libraries.
    getService().createAccessProfile( a_user, a_c, a_libraries );
  }

  /**
   * Converts a {@link PrincipalInformation} into a {@link String} which is
   * uniquely identifies a user globally. This value should be used to identify
   * a {@link PrincipalInformation} with respect to a Library.
   * 
   * @param a_principal
   * @return
   */
  public static String principalInformationToUniqueString(
      PrincipalInformation a_principal )
  {
    // Use this string, not the DN, to identify a principal against a library.
    return getService().principalInformationToUniqueString( a_principal );
  }

  /**
   * Process each {@link PrincipalInformation}
   * {@link #principalInformationToUniqueString(PrincipalInformation)}
   * 
   * The method returns a list of {@link String} values.
   * 
   * @param a_principals
   * @return
   */
  public static List<String> principalInformationsToUniqueStrings(
      List<PrincipalInformation> a_principals )
  {
    // Applies principalInformationToUniqueString to each element.
    return getService().principalInformationsToUniqueStrings( a_principals );
  }

  /**
   * Convert a {@link com.ibm.portal.um.Principal} to a {@link String} value
   * that uniquely positively identifies the {@link PrincipalInformation} with
   * respect to a a {@link Library}.
   * 
   * @param a_principal
   * @return
   */
  public static String principalToUniqueString(
      com.ibm.portal.um.Principal a_principal )
  {
    // Portal principal counterpart of principalInformationToUniqueString.
    return getService().principalToUniqueString( a_principal );
  }

  /**
   * Convert a list of {@link com.ibm.portal.um.Principal} to corresponding
   * {@link String} values, as per
   * {@link #principalToUniqueString(com.ibm.portal.um.Principal)}.
   * 
   * 
   * @param a_principals
   * @return
   */
  public static List<String> principalsToUniqueStrings(
      List<? extends com.ibm.portal.um.Principal> a_principals )
  {
    // Applies principalToUniqueString to each element.
    return getService().principalsToUniqueStrings( a_principals );
  }

  /**
   * Returns a list of {@link Group} for a specified {@link User} given the
   * user's {@link PrincipalInformation} from the portal.
   * 
   * The retuned value is the list of groups using
   * {@link UM#getGroupsForPrincipal(java.security.Principal)}.
   * 
   * @param a_user
   * @return
   * @throws UserManagementRepositoryException
   * @throws MissingAccessRightsException
   * @throws MemberNotFoundException
   * 
   */
  public static List<Group> getGroupsForUser(
      User a_user )
      throws MemberNotFoundException, UserManagementRepositoryException,
      MissingAccessRightsException
  {
    // Prefer getGroupsForPrincipalInformation, which also handles PrincipalInformation input.
    return getService().getGroupsForUser( a_user );
  }

  public static HttpServletRequest processPreRequest(
      HttpServletRequest a_httpRequest, HttpServletResponse a_httpResponse )
  {
    // The caller continues with the returned request, which may not be the same object as
    // a_httpRequest.
    return getService().processPreRequest( a_httpRequest, a_httpResponse );
  }

  /**
   * convert a list of {@link com.ibm.portal.um.Principal} to a list of
   * {@link PrincipalInformation}.
   * 
   * @param a_principals
   * @return
   */
  public static List<PrincipalInformation> principalToPrincipalInformationList(
      List<? extends com.ibm.portal.um.Principal> a_principals )
  {
    // Converts each portal principal to PrincipalInformation.
    return getService().principalToPrincipalInformationList( a_principals );
  }

  /**
   * During user re-authentication, whether the current authentication
   * information should be forcibly set - even where a current user may alredy
   * be in place.
   * 
   * @param a_forceAuthenticate
   */
  public static void setForceAuthenticate( boolean a_forceAuthenticate )
  {
    // The flag is kept by the service, not by this class, and it applies when the user is
    // re-authenticated.
    getService().setForceAuthenticate( a_forceAuthenticate );
  }

  /**
   * Generate the vCard HTML format with given email or distinguished name, and the text to use
   * when no vCard is generated.
   * 
   * @param a_email
   * @param a_displayValue
   * @param a_uid
   * @return HTML formated vCard string.
   */
  public static String generateVCardHTML( String a_email, String a_displayValue,
      String a_uid )
  {
    // Builds HTML from the three values as given.
    return getService().generateVCardHTML( a_email, a_displayValue, a_uid );
  }

  /**
   * Return the set of principals that remains after virtual groups are compressed into one
   * single main entry. If no virtual group is found, the main entry will be added for it.
   * 
   * @param a_principalInfos a set of {@link PrincipalInformation}
   * @return filtered set of {@link PrincipalInformation}
   */
  protected static Collection<PrincipalInformation> packVirtualGroups(
      Collection<PrincipalInformation> a_principalInfos )
  {
    // Protected static, so it can be reached from this package and from subclasses. Virtual groups
    // collapse to one main entry, which is added when none is found.
    return getService().packVirtualGroups( a_principalInfos );
  }

  /**
   * Generate an HTML formatted Display string for a set of principals.
   * 
   * @param a_principals The written form of the principals.
   * @param a_displayPropertyKey The user attribute to display.
   * @param a_encloseVCardTag Whether to display in styled vcard tag.
   * @param a_separator A separator String that is placed between the principal display strings.
   * @return the generated HTML that is the display string for the set of users.
   */
  public static String generatePrincipalDisplayStr(
      Collection<PrincipalInformation> a_principals, String a_displayPropertyKey,
      boolean a_encloseVCardTag, String a_separator, Locale a_locale,
      boolean a_packGroups )
  {
    // All six arguments are forwarded unchanged.
    return getService().generatePrincipalDisplayStr( a_principals, a_displayPropertyKey, a_encloseVCardTag, a_separator, a_locale, a_packGroups );
  }

  /**
   * Maps a virtual user distinguished name to a display name.
   * 
   * By virtual user, it means it not a UM user, e.g. ANONYMOUS, AUTHOR.
   * 
   * @param a_distinguishedName distinguished name of a virtual user.
   * @param a_locale optional locale for localization. If null the default locale is used
   * 
   * @return display name of the virtual user represented by the specified distinguished name.
   * 
   */
  public static String mapVirtualUserDistinguishedNameToDisplayName(
      String a_distinguishedName, Locale a_locale )
  {
    // Only for virtual users such as anonymous or author. A null locale uses the default locale.
    return getService().mapVirtualUserDistinguishedNameToDisplayName( a_distinguishedName, a_locale );
  }

  public static String getPrincipalDN(
      com.ibm.portal.um.Principal a_principal )
  {
    // DN of a portal principal, as opposed to getUserDN(), which is for the current principal.
    return getService().getPrincipalDN( a_principal );
  }

  /**
   * Get member id as availably for a portlet instance in a session (see
   * MemberUtils#getMemberId(User), when a User is available).
   * 
   * @param a_principal
   * @return
   */
  public static String getPrincipalMemberId(
      com.ibm.portal.um.Principal a_principal )
  {
    // Member id for a principal, matching the id used for a portlet instance in a session.
    return getService().getPrincipalMemberId( a_principal );
  }

  public static Principal getJavaPrincipalForPrincipal(
      PrincipalInformation a_principal )
  {
    // Converts to java.security.Principal for APIs that need the standard type.
    return getService().getJavaPrincipalForPrincipal( a_principal );
  }

  /**
   * @param a_principalDN
   * @param a_realm
   * @return
   */
  public static boolean isValidForRealm( String a_principalDN, String a_realm )
  {
    // Checks a DN string against a realm name without looking up a principal object.
    return getService().isValidForRealm( a_principalDN, a_realm );
  }

  /**
   * @param a_name
   * @param a_realm
   * @return
   * @throws MemberNotFoundException
   * @throws UserManagementRepositoryException
   * @throws MissingAccessRightsException
   */
  public static PrincipalInformation getUserInRealm( String a_name,
      String a_realm )
      throws MemberNotFoundException, UserManagementRepositoryException,
      MissingAccessRightsException
  {
    // Looks up a user by name within the given realm.
    return getService().getUserInRealm( a_name, a_realm );
  }

  /**
   * @param a_name
   * @param a_realm
   * @return
   * @throws UserManagementRepositoryException
   * @throws MissingAccessRightsException
   * @throws MemberNotFoundException
   */
  public static PrincipalInformation getGroupInRealm( String a_name,
      String a_realm )
      throws MemberNotFoundException, UserManagementRepositoryException,
      MissingAccessRightsException
  {
    // Group counterpart of getUserInRealm, taking the same arguments.
    return getService().getGroupInRealm( a_name, a_realm );
  }

  /**
   * @param a_string
   * @return
   * @throws MemberNotFoundException
   */
  public static com.ibm.portal.um.Principal findPrincipalByIdentifier( String a_string ) throws MemberNotFoundException
  {
    // Declares only MemberNotFoundException, unlike the other lookups.
    return getService().findPrincipalByIdentifier( a_string );
  }
 
  
  
  
  
}
