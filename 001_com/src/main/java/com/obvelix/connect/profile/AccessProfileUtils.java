package com.obvelix.connect.profile;

import com.selmevio.util.ResourceBundleUtils;
import com.ibm.portal.um.Group;
import com.ibm.portal.um.Principal;
import com.ibm.portal.um.User;
import com.ibm.workplace.wcm.WCMCoreMessages;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.ac.ActionSetI;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.library.LibraryService;
import com.ibm.workplace.wcm.services.repository.PACService;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.Connect;
import com.obvelix.connect.utils.SynchronizedTypedMap;
import com.obvelix.connect.wmmcomms.AnonymousPrincipalInformation;
import com.obvelix.connect.wmmcomms.PrincipalInformation;
import com.obvelix.connect.wmmcomms.PrincipalInformationManager;
import com.obvelix.connect.wmmcomms.UserManagementService;
import com.obvelix.connect.wmmcomms.exception.MemberNotFoundException;
import com.obvelix.connect.wmmcomms.exception.UserManagementRepositoryException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Builds access profiles and keeps them in the session map under the member ID followed by
 * "ACCESS_PROFILE". Every field is filled from the user management service when an instance is
 * constructed, so a failing lookup there makes construction fail. The anonymous profile and the UI
 * control path cache belong to each instance, not to the class.
 */
public class AccessProfileUtils
{
    
    /**
     * A Java Util Logging Logger for logging messages.
     */
    private Logger s_log = WCMLogger.getLogger(AccessProfileUtils.class);
    
    /**
     * The user management service used to look up users and groups.
     */
    private UserManagementService m_userManagementService = WCMServiceManager.getService(UserManagementService.class);
    
    /**
     * An anonymous profile.
     */
    private final AccessProfile s_anonymousProfile = new AccessProfile(m_userManagementService.getAnonymousUser());
    
    /**
     * The unique string of the anonymous user.
     */
    private String s_allUsersDN = m_userManagementService.principalInformationToUniqueString(m_userManagementService.getAnonymousUser());
    
    /**
     * The unique string of the 'all users' group.
     */
    private String s_anonymousUserDN = m_userManagementService.principalInformationToUniqueString(m_userManagementService.getAllUsersGroup());
    
    /**
     * The unique string of the 'all authenticated users' group.
     */
    private String s_allAuthenticatedUsersDN = m_userManagementService.principalInformationToUniqueString(m_userManagementService.getAllAuthenticatedUsersGroup());

    /**
     * A map from UIControl name to folder path so that the path has to be computed only once.
     */
    private Map<String, String> s_uiControlFolderNames = Collections.synchronizedMap(new HashMap<String, String>());
    
    /**
     * Compute profile.
     * 
     * @param user for whom the profile must be computed
     * @param security whether the library access rights are to be computed
     * @param allLibraries the libraries for which access rights are computed
     */
    public void computeProfile(User user, boolean security, Collection<Library> allLibraries)
    {
        // Memberships are always computed. Library access is computed only when security is true,
        // and allLibraries is not read otherwise, so it may be empty. The stored profile replaces
        // any earlier profile kept under the same key.
        if (s_log.isLoggable(Level.FINER))
            s_log.finer("computeProfile(User, security): User = " 
                    + user.getObjectID() 
                    + " security = " + security
                    + ", for libraries = " + allLibraries);

        // This principal's member ID becomes the session key. retrieveAccessProfile finds the
        // profile only when it is given a principal with the same member ID.
        PrincipalInformation principal = PrincipalInformationManager.get(user);
        
        AccessProfile accessProfile = new AccessProfile(principal);
        accessProfile.setMemberships(computeMemberShips(user));
        if (security)
        {
            for (Library aLibrary : allLibraries)
            {
                updateLibraryAccess(user, accessProfile, aLibrary);
            }
        }
        
        // The flag is set only after memberships and library rights are filled in, so a stored
        // profile carrying it is complete.
        accessProfile.setComputedMemberships(true);
        
        enableProfile(accessProfile, principal);

    }
        
    /**
     * Computes permissions.
     * <p>
     * Computes the permissions for a single library and updates the given access profile.
     * 
     * @param user
     * @param accessProfile
     * @param aLibrary
     */
    public void updateLibraryAccess(User user, AccessProfile accessProfile, Library aLibrary)
    {
        String libid = aLibrary.getId();
        if (s_log.isLoggable(Level.FINEST)) s_log.finer("procesing library id: " + libid);
    
        // Each of the five result sets is stored under the library ID, one library per call.
        accessProfile.setManagerAccess(computeManagerAccess(user, aLibrary),libid);
    
        accessProfile.setEditorAccess(computeEditorAccess(user, aLibrary),libid);
    
        accessProfile.setContributorAccess(computeContributorAccess(user, aLibrary),libid);
    
        accessProfile.setUserAccess(computeUserAccess(user, aLibrary),libid);
        
        // The user is passed as a Principal here. The result is the set of action set names the
        // user holds on the library.
        accessProfile.setLibraryAccess(computeLibraryAccess(user, aLibrary.getId()), libid);
    }
        
    /**
     * Compute profile.
     *<p>
     * Compute the profile for the specified principal information.
     * 
     * @param aPrincipalInformation the principal for which to compute a profile.
     * @return the computed profile.
     */
    public AccessProfile computeProfile(PrincipalInformation aPrincipalInformation)
    {        
        // This overload never computes library access. The profile is both stored in the session
        // and returned.
        if (s_log.isLoggable(Level.FINER))
            s_log.finer("computeProfile(PrincipalInformation): User = " 
                    + aPrincipalInformation.getDisplayName());
        
        AccessProfile accessProfile = new AccessProfile(aPrincipalInformation);
        accessProfile.setMemberships(computeMemberShips(aPrincipalInformation));
        
        accessProfile.setComputedMemberships(true);
        
        enableProfile(accessProfile, aPrincipalInformation);

        return accessProfile;        
    }

    /**
     * Compute profile.
     *<p>
     * Compute the profile for the specified user.
     * 
     * @param user the user for which to compute a profile
     */
    public void computeProfile(User user)
    {
        // Memberships only, with no library rights.
        computeProfile(user, false, Collections.<Library>emptyList());
    }
        
    /**
     * Compute profile.
     * <p>
     * Compute the profile for an 'anonymous' user.  
     */
    void computeAnonymousProfile()
    {
        // The same instance, built once for each AccessProfileUtils, is stored on every call. Its
        // memberships are never computed here.
        enableProfile(s_anonymousProfile, m_userManagementService.getAnonymousUser());
    }
        
    /**
     * Creates an empty profile with SystemUser = true.
     * 
     * @return an empty profile for the Portal Administrator
     */
    public AccessProfile getAdministratorProfile()
    {
        // If the lookup throws any exception, pa stays null and the profile is built with a null
        // principal, and the failure is logged only at FINE. Either way the profile is marked as a
        // system user and is not stored in the session.
        PrincipalInformation pa = null;
        try
        {
            pa = m_userManagementService.getPortalAdministratorPrincipal();
        }
        catch (Exception ex)
        {
            if (s_log.isLoggable(Level.FINE))
            {
                s_log.log(Level.FINE, "Failed to retrieve Portal Admin Principal, defaulting AccessProfile to 'current user' mode", ex);
            }
        }
        
        
        AccessProfile ap = new AccessProfile(pa);
        ap.setSystemUser(true);
        return ap;
    }
    
    /**
     * Retrieves a filled or empty profile for the given PrincipalInformation from the session.
     * <p>
     * If no profile can be found for the PrincipalInformation then an empty 
     * Access Profile will be created and returned to the caller.
     * @param pi the PrincipalInformation for which the profile is
     * needed.
     * 
     * @return an AccessProfile
     */
    public AccessProfile retrieveAccessProfile(PrincipalInformation pi)
    {
        // When there is no session map or no stored entry, a new profile for pi is returned but
        // not stored. Each such call therefore builds another empty profile.
        AccessProfile ap = null;
        
        // get the session map
        SynchronizedTypedMap lSession = Connect.getSessionMapper().getExtraData();
        
        if (lSession != null)
        {
            // From the session map, get the access profile
            ap = (AccessProfile) lSession.get(pi.getMemberID() + "ACCESS_PROFILE");
        }
        
        if (ap == null)
        {
            if (s_log.isLoggable(Level.FINER))
                s_log.finer(
                    "retrieveAccessProfile: Profile for " + pi.getDisplayName() + " (" + pi.getMemberID() + ")" + " not found!  Return empty profile!!!");            
            
            ap = new AccessProfile(pi);
        }
        
        return ap;
    }    
        
    /**
     * Stores an access profile in the session for the given principal.
     * 
     * @param accessProfile the access profile to store
     * @param principal the principal the profile belongs to
     */
    private void enableProfile(AccessProfile accessProfile, PrincipalInformation principal)
    {
        if (s_log.isLoggable(Level.FINER))
        {
            s_log.finer("enableProfile: Saving profile for  "
                    + principal.getMemberID() + "ACCESS_PROFILE");
        }
        
        // For member ID "abc" the key is "abcACCESS_PROFILE". It must match the key built in
        // retrieveAccessProfile.
        Connect.getSessionMapper().getExtraData().put(principal.getMemberID() + "ACCESS_PROFILE", accessProfile);
    }        
    
    /**
     * Computes the complete list of unique identifiers of all the groups the 
     * specified user belongs to.  This method will include the unique 
     * identifier of the user and the unique identifiers of the 'all users',
     * 'all authenticated users' and anonymous principals.
     * <p>
     * @param user the user for which the groups are to be computed.
     * 
     * @return the complete list of unique identifiers for all the groups the 
     * specified user belongs to.
     */
    private List<String> computeMemberShips(User user)
    {
        // Order of entries: the three fixed strings first, then the user's groups, then the user's
        // own unique string last. Duplicates are not removed. When the group lookup fails with
        // either caught exception, the failure is logged at WARNING and the list still holds the
        // fixed entries and the user. Any other exception propagates.
        if (s_log.isLoggable(Level.FINER))
            s_log.finer("computeMemberships user: (" + user.getObjectID() + " )");
        
        List<Group> groups = null;
        List<String> memberships = new ArrayList<String>();

        memberships.add(s_allUsersDN);
        memberships.add(s_allAuthenticatedUsersDN);
        memberships.add(s_anonymousUserDN);
        
        try
        {
            groups = m_userManagementService.getGroupsForUser(user);            
        }
        catch (MemberNotFoundException e)
        {
            String msg = WCMCoreMessages.MEMBER_COULD_NOT_BE_FOUND_2.formatMessage(Locale.getDefault(), new Object[]{user.getObjectID(), e.getMessage()});
            s_log.log(Level.WARNING, msg, e);
        }
        catch (UserManagementRepositoryException e)
        {
            String msg = ResourceBundleUtils.getFormattedString("com.obvelix.connect.wmmcomms.usermanagement", 
                    "ERROR_CONNECTING_TO_REPOSITORY_2", new Object[]{e.getMessage(), user.getObjectID()});
            s_log.log(Level.WARNING, msg);
        }
        
        if (groups != null)
        {
            List<String> groupIdentifiers = m_userManagementService.principalsToUniqueStrings(groups);
            if (s_log.isLoggable(Level.FINEST)) s_log.finest("Adding groups: " + groupIdentifiers + " to memberships");
            memberships.addAll(groupIdentifiers);
        }

        memberships.add(m_userManagementService.principalToUniqueString(user));
        
        return memberships;
    }
    
    /**
     * Computes the complete list of distinguished names for all the groups the
     * specified user belongs to.  This method will include the distinguished 
     * name of the user and the distinguished name of the 'all users' group.
     * 
     * @param aPrincipalInformation the principal information for which the 
     * groups are to be computed.
     * 
     * @return the complete list of distinguished names for all the groups the
     * specified principal information object belongs to.
     */
    private List<String> computeMemberShips(PrincipalInformation aPrincipalInformation)
    {
        // An anonymous principal gets neither the all-authenticated-users entry nor a group
        // lookup. For one the result is [s_allUsersDN, s_anonymousUserDN, its own unique string].
        // Lookup failures for other principals are logged only at FINEST, and the list keeps the
        // fixed entries and the principal.
        if (s_log.isLoggable(Level.FINER))
            s_log.finer("computeMemberships principal: (" 
                    + aPrincipalInformation.getDisplayName() 
                    + ")");
        
        List<Group> groups = null;
        List<String> memberships = new ArrayList<String>();
        
        if (!(aPrincipalInformation instanceof AnonymousPrincipalInformation))
        {
            if (s_log.isLoggable(Level.FINER)) s_log.finer("adding all authenticated portal users to memberships");
            memberships.add(s_allAuthenticatedUsersDN);
        }
        if (s_log.isLoggable(Level.FINER)) s_log.finer("adding all portal users including anonymous to memberships");
        memberships.add(s_allUsersDN);
        memberships.add(s_anonymousUserDN);
        
        if (!(aPrincipalInformation instanceof AnonymousPrincipalInformation))
        {
            try
            {
                groups = m_userManagementService.getGroupsForPrincipalInformation(aPrincipalInformation);
            }
            catch (MemberNotFoundException e)
            {
                if (s_log.isLoggable(Level.FINEST)) s_log.finest("The member (" + aPrincipalInformation.getDisplayName() 
                                    + ") could not be found, reason: " + e.getMessage());
            }
            catch (UserManagementRepositoryException e)
            {
                if (s_log.isLoggable(Level.FINEST)) s_log.finest("The member (" 
                    + aPrincipalInformation.getDisplayName() 
                    + ") could not be retrieved, reason: " + e.getMessage());
            }
            
            if (groups != null)
            {
                // When FINER is enabled the groups are converted to unique strings twice, once for
                // the log and once for the list.
                if (s_log.isLoggable(Level.FINER)) s_log.finer("adding groups: "
                        + m_userManagementService.principalsToUniqueStrings(groups) 
                        + " to memberships");
                memberships.addAll(m_userManagementService.principalsToUniqueStrings(groups));
            }
        }
        if (s_log.isLoggable(Level.FINER))
            s_log.finer("adding direct member: " + aPrincipalInformation.getDisplayName() + " to memberships");
        memberships.add(m_userManagementService.principalInformationToUniqueString(aPrincipalInformation));
        
        return memberships;
    }

    /**
     * Computes the manager access rights for the specified user on the
     * specified Library.
     * 
     * @param user the user for which the manager rights are to be computed.
     * @param aLibrary the Library for which the manager rights are to be
     * computed.
     * 
     * @return the set including all Uid's of the user given the view 
     * permission in the Manager Mode for the given Library.
     */
    protected Set<String> computeManagerAccess(User user, Library aLibrary)
    {
        // Delegates to computeViewAccess with the manager action set. The other three role methods
        // differ only in the action set they pass.
        if (s_log.isLoggable(Level.FINER))
            s_log.finer("computeEditAccess: ("
                    + user.getObjectID()
                    + ", " + aLibrary.getId() + " )");
        
        return computeViewAccess(
                WCMServiceManager.getService(PACService.class).getManagerActionSet(), 
                user, aLibrary);
    }

    /**
     * Computes the set including all Uid's of the given type allowed to edit
     * the given library content.
     * 
     * @param user the user for which the editor rights are to be computed.
     * @param aLibrary the Library for which the editor rights are to be
     * computed.
     * 
     * @return the set including all Uid's of the user given the view 
     * permission in the Editor Mode for the given Library.
     */
    protected Set<String> computeEditorAccess(User user, Library aLibrary)
    {
        if (s_log.isLoggable(Level.FINER))
            s_log.finer("computeEditAccess: ("
                    + user.getObjectID()
                    + ", " + aLibrary.getId() + " )");
        
        return computeViewAccess(
                WCMServiceManager.getService(PACService.class).getEditorActionSet(), 
                user, aLibrary);
    }
                
    /**
     * Computes the contributor access rights for the specified user on the 
     * specified Library.
     * 
     * @param user the user for which the contributor rights are to be 
     * computed.
     * @param aLibrary the Library for which the contributor rights are to
     * be computed.
     * 
     * @return the set including all Uid's of the user given the view 
     * permission in the Contributor Mode for the given Library.
     */
    protected Set<String> computeContributorAccess(User user, Library aLibrary)
    {
        if (s_log.isLoggable(Level.FINER))
            s_log.finer("computeContributorAccess: ("
                    + user.getObjectID() 
                    + ", " + aLibrary.getId() + " )");

        return computeViewAccess(
                WCMServiceManager.getService(PACService.class).getContributorActionSet(), 
                user, aLibrary);
    }
    
    /**
     * Computes the user access rights for the specified user on the specified
     * Library.
     * 
     * @param user the user for which the user rights are to be computed.
     * @param aLibrary the Library for which the user rights are to be 
     * computed.
     * 
     * @return the set including all Uid's of the user given the view 
     * permission in the User mode for the given Library.
     */
    protected Set<String> computeUserAccess(User user, Library aLibrary)
    {
        if (s_log.isLoggable(Level.FINER))
            s_log.finer("computeUserAccess: (" 
                    + user.getObjectID() 
                    + ", " + aLibrary.getId() + " )");
        
        return computeViewAccess(
                WCMServiceManager.getService(PACService.class).getUserActionSet(), 
                user, aLibrary);
    }
    
    /**
     * Extracts the role names the specified user has access too for the 
     * specified library.
     * 
     * @param anUser the user for which the user rights are to be computed.
     * @param aLibraryId the library identifier for which the user rights are 
     * to be computed.
     * 
     * @return a list of role names the specified user has access too.
     */
    protected Set<String> computeLibraryAccess(Principal anUser, String aLibraryId)
    {
        // anUser may be null, as the log guard allows. Seven action sets are checked in order:
        // user, contributor, editor, manager, delegator, security admin, admin. All checks share
        // one try block. A RepositoryException therefore stops the remaining checks and returns
        // the names found so far, or an empty set.
        if (s_log.isLoggable(Level.FINER))
            s_log.finer("computeLibraryAccess: (" 
                    + ((anUser == null) ? "null" : anUser.getObjectID())
                    + ", " + aLibraryId + " )");
        
        Set<String> roles = new HashSet<String>();
        
        try
        {
            if (WCMServiceManager.getService(PACService.class).hasPermission(aLibraryId, anUser, 
                    WCMServiceManager.getService(PACService.class).getUserActionSet()))
            {
                roles.add(WCMServiceManager.getService(PACService.class).getUserActionSet().getName());
            }
            if (WCMServiceManager.getService(PACService.class).hasPermission(aLibraryId, anUser, 
                    WCMServiceManager.getService(PACService.class).getContributorActionSet()))
            {
                roles.add(WCMServiceManager.getService(PACService.class).getContributorActionSet().getName());
            }
            if (WCMServiceManager.getService(PACService.class).hasPermission(aLibraryId, anUser, 
                    WCMServiceManager.getService(PACService.class).getEditorActionSet()))
            {
                roles.add(WCMServiceManager.getService(PACService.class).getEditorActionSet().getName());
            }
            if (WCMServiceManager.getService(PACService.class).hasPermission(aLibraryId, anUser, 
                    WCMServiceManager.getService(PACService.class).getManagerActionSet()))
            {
                roles.add(WCMServiceManager.getService(PACService.class).getManagerActionSet().getName());
            }
            if (WCMServiceManager.getService(PACService.class).hasPermission(aLibraryId, anUser, 
                    WCMServiceManager.getService(PACService.class).getDelegatorActionSet()))
            {
                roles.add(WCMServiceManager.getService(PACService.class).getDelegatorActionSet().getName());
            }
            if (WCMServiceManager.getService(PACService.class).hasPermission(aLibraryId, anUser, 
                    WCMServiceManager.getService(PACService.class).getSecurityAdminActionSet()))
            {
                roles.add(WCMServiceManager.getService(PACService.class).getSecurityAdminActionSet().getName());
            }
            if (WCMServiceManager.getService(PACService.class).hasPermission(aLibraryId, anUser, 
                    WCMServiceManager.getService(PACService.class).getAdminActionSet()))
            {
                roles.add(WCMServiceManager.getService(PACService.class).getAdminActionSet().getName());
            }
        }
        catch (RepositoryException e)
        {
            s_log.log(Level.WARNING, "", e);
        }
        
        return roles;
    }
    
    /**
     * Computes view access to all protected resources given the specific class.
     * <p>
     * Each UI control of the library whose protected entity grants the given
     * action set is added as a "UIControls/" folder path, and the library
     * identifier is added if the library itself grants the action set.
     *
     * @param actionSet the class containing the action permissions we are 
     * interested in.
     * @param user the user for which the view access rights are to be computed.
     * @param aLibrary the Library for which the view access rights are to
     * be computed.
     * 
     * @return the set including all representations of the user given the
     * view permission for the given Library.
     */
    private Set<String> computeViewAccess(ActionSetI actionSet, User user, Library aLibrary)
    {
        // Each UI control whose protected entity grants actionSet adds "UIControls/" plus its
        // name, so control "Foo" gives "UIControls/Foo". The library ID is added when the library
        // itself grants the set.
        if (s_log.isLoggable(Level.FINER))
            s_log.finer("computeViewAccess: ("
                    + actionSet 
                    + ", + " + user.getObjectID() 
                    + ", " + aLibrary.getId() + " )");
        
        HashSet<String> viewSet = new HashSet<String>();
        
        // Keys are UI control names and values are protected entity IDs.
        Map<String, String> ctrlMap = WCMServiceManager.getService(LibraryService.class).getUIControls(aLibrary);
        
        try
        {
            for (Map.Entry<String, String> entry : ctrlMap.entrySet())
            {
                String name = entry.getKey().toString();
                String pe = entry.getValue().toString(); // the protected entity
                
                if (WCMServiceManager.getService(PACService.class).hasPermission(pe, user, actionSet))
                {
                    // Paths are cached per control name across calls and libraries on this
                    // instance. Two threads may both miss and put, but they store equal values.
                    String path = s_uiControlFolderNames.get(name);
                    if (path == null)
                    {
                      path = "UIControls/" + name;
                      s_uiControlFolderNames.put(name, path);
                    }
                    viewSet.add(path);
                }
            }
            
    
            if (WCMServiceManager.getService(PACService.class).hasPermission(aLibrary.getId(), user, actionSet))
            {
                viewSet.add(aLibrary.getId());
            }
        }
        catch (RepositoryException e)
        {
            s_log.log(Level.SEVERE, ResourceBundleUtils.getFormattedString("com.obvelix.connect.wmmcomms.usermanagement", 
                    "ERROR_COULD_NOT_COMPUTE_USER_ACCESS_2", 
                    new Object[]{user.getObjectID(), e.getMessage()}));
        }
        return viewSet;
    }
    
    /**
     * Converts a list of PrincipalInformation objects to a String format
     * that's compatible with an AccessProfile.
     * 
     * @param principals the list of principals to convert
     * @return the String representation of the given list of PrincipalInformation
     * objects.
     */
    public String toAccessProfileString(List<PrincipalInformation> principals)
    {
        // An empty list gives "". Entries are distinguished name, UID_DELIMITER, member ID, with
        // TOKEN_DELIMITER only between entries.
        StringBuilder sb = new StringBuilder();
        Iterator iter = principals.iterator();
        
        while (iter.hasNext())
        {
            PrincipalInformation pi = (PrincipalInformation) iter.next();
            sb.append(pi.getDistinguishedName());
            sb.append(AccessProfileConstants.UID_DELIMITER);
            sb.append(pi.getMemberID());
            
            if (iter.hasNext())
            {
                sb.append(AccessProfileConstants.TOKEN_DELIMITER);
            }
        }
        
        return sb.toString();
    }
}
