/*
 * Resolves portal users and groups by distinguished name, uid, common name or Java principal, and
 * wraps them as PrincipalInformation objects. Virtual principals (anonymous, all users, all
 * authenticated, system, author, owner, creator) are answered first from two in-memory maps built
 * in the constructor; everything else goes to UserUtils or GroupUtils and then
 * PrincipalInformationManager. The current user is held per thread by UserUtils, and
 * setCurrentUser also copies it into the HTTP session under "wcm_session_user" so getSessionUser
 * can recover it. Administrator lookups run as privileged and read the domain admin from an
 * AccessControl that is created once on first use. Membership checks, display strings, vCard
 * markup, lowercased unique keys and the authentication calls are built on these lookups.
 */
package com.obvelix.connect.wmmcomms;

import com.selmevio.identity.IdentityControl;
import com.selmevio.pluto.control.Control;
import com.selmevio.util.SelmevioException;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.icm.jcr.WorkspaceCredentials;
import com.ibm.portal.ObjectID;
import com.ibm.portal.um.Group;
import com.ibm.portal.um.PumaEnvironment;
import com.ibm.portal.um.User;
import com.ibm.websphere.security.WSSecurityException;
import com.ibm.websphere.security.auth.WSSubject;
import com.ibm.websphere.security.cred.WSCredential;
import com.ibm.wkplc.people.portal.taglib.PersonCard;
import com.ibm.workplace.wcm.concurrent.DoubleCheckedLockingInitialiser;
import com.ibm.workplace.wcm.domain.DomainLayerManager;
import com.ibm.workplace.wcm.factory.WPSWCMServiceManager;
import com.ibm.workplace.wcm.services.AbstractWCMService;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.repository.PACService;
import com.ibm.workplace.wcm.util.log.Trace;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.ibm.wps.datastore.domains.DatabaseDomain;
import com.ibm.wps.datastore.id.ExtIDImpl;
import com.ibm.wps.services.ac.AccessControl;
import com.ibm.wps.services.puma.Puma;
import com.obvelix.connect.Connect;
import com.obvelix.connect.profile.AccessProfile;
import com.obvelix.connect.user.AuthenticationCode;
import com.obvelix.connect.wmmcomms.exception.MemberNotFoundException;
import com.obvelix.connect.wmmcomms.exception.MissingAccessRightsException;
import com.obvelix.connect.wmmcomms.exception.UserManagementRepositoryException;

import java.security.Principal;
import java.security.PrivilegedExceptionAction;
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

import javax.jcr.Credentials;
import javax.security.auth.Subject;
import javax.security.auth.login.CredentialExpiredException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * Single implementation of the user management service; the WCM service manager hands out
 * instances, and other methods here call back through WCMServiceManager.getService so the
 * registered implementation answers.
 */
public class UserManagementServiceImpl extends AbstractWCMService implements
										UserManagementService {

	
	// constants
	
	/** Logging support */
    private static final Logger s_log = WCMLogger.getLogger(UserManagementServiceImpl.class);
    
    /**
     * Class name passed to Trace, which is used in place of s_log by the ObjectID lookups and the
     * vCard code.
     */
    private static final String LOG_CLASS = UserManagementServiceImpl.class.getName();
    
    /**
     * Virtual principals come from VirtualUserManager by member ID when the class loads and are
     * shared by every instance; packVirtualGroups and virtualUsersToActualUsers find them in sets,
     * so they rely on PrincipalInformation equality.
     */
    private static final PrincipalInformation s_anonymous = VirtualUserManager.getInstance().getUser("anonymous_user_id");
    /**
     * Portal's name for its anonymous virtual principal; isAnonymousUser compares a principal's DN
     * against it to recognise anonymous users that are not AnonymousPrincipalInformation
     * instances.
     */
    private static final String s_portalAnonymousUserDN = PumaEnvironment.VirtualPrincipalNames.AnonymousPortalUser.toString();
	private static final PrincipalInformation s_allUsers = VirtualUserManager.getInstance().getUser("all_users_group_id");
	private static final PrincipalInformation s_allAuthenticated = VirtualUserManager.getInstance().getUser("all_auth_portal_users_group_id");
	private static final PrincipalInformation s_creator = VirtualUserManager.getInstance().getUser("creator_user_id");
	private static final PrincipalInformation s_author = VirtualUserManager.getInstance().getUser("author_user_id");
	private static final PrincipalInformation s_owner = VirtualUserManager.getInstance().getUser("owner_user_id");
	
	/**
	 * Assigned in the static block below; static initialisers run in textual order, so this lookup
	 * happens after the virtual users above have been fetched.
	 */
	private static final PrincipalInformation s_systemUser;
	private static final PrincipalInformation s_replicatorUser;
	
	/**
	 * Only handed out by getVersionAdminGroupPrincipal; it is not registered in either virtual
	 * user map, so a DN or name lookup for it goes to the repository.
	 */
	private static final PrincipalInformation s_versionAdminGroup;
	
	/**
	 * Holds the portal AccessControl, created by init() on the first get() and reused afterwards;
	 * both administrator lookups read the JCR domain admin through it.
	 */
	private static DoubleCheckedLockingInitialiser<AccessControl> s_accessControlInitialiser =
		new DoubleCheckedLockingInitialiser<AccessControl>() {

		@Override
		public AccessControl init() {
			return WPSWCMServiceManager.getACManager().getAccessControl();
		}		
	};
	
	/**
	 * getPrincipalByDistinguishedName maps exactly this string (case-sensitive equals) to the
	 * current portal administrator instead of searching the repository for it.
	 */
	private static final String LEGACY_PORTAL_ADMIN_DN = "uid=xyzadmin,o=defaultWIMFileBasedRealm";
	
	// member variables
	
	private Map<String, PrincipalInformation> m_virtualUsersByDn;
	/**
	 * Names of every PUMA virtual principal; isVirtualUser accepts these as well as the keys of
	 * m_virtualUsersByDn, even when no PrincipalInformation is mapped to them.
	 */
	private Set<String>						  m_portalVirtualUserDns;
	
	/**
	 * Keyed by principal name; getPrincipalInfoByName, getUserPrincipalInfoByName and
	 * getPrincipalInfoByCommonName consult it before any repository search.
	 */
	private Map<String, PrincipalInformation> m_virtualUsersByName;
	
static {
	
	s_systemUser = VirtualUserManager.getInstance().getUser("system_user_id");
	s_replicatorUser = VirtualUserManager.getInstance().getUser("replicator_user_id");

	
	s_versionAdminGroup = VirtualUserManager.getInstance().getUser("wcm_version_admin_group_id");
}
	
/**
 * Every instance builds its own maps, but the values are the shared static principals, so two
 * instances return the same objects.
 */
public UserManagementServiceImpl() {
  initVirtualUsers();
}

/**
 * Init members
 */
private void initVirtualUsers() {
	
	// init the virtual user set
	
	PumaEnvironment.VirtualPrincipalNames[] virtualUsers = PumaEnvironment.VirtualPrincipalNames.values();
	
	// Sized to the number of PUMA virtual principal names, and filled with their toString() forms,
	// which is the form isVirtualUser is later given.
	m_portalVirtualUserDns = new HashSet<String>(virtualUsers.length);

	for (PumaEnvironment.VirtualPrincipalNames p_anonymous : virtualUsers) {
		m_portalVirtualUserDns.add(p_anonymous.toString());
	}
		
	if ( s_log.isLoggable(Level.FINE) ) {
		s_log.log(Level.FINE, "initVirtualUsers(): Portal Virtual User set initialized " + m_portalVirtualUserDns);
	}

	// init users map (for searching by DN)

	m_virtualUsersByDn = new HashMap<String, PrincipalInformation>(10);

	// Anonymous is registered under both its own DN and the PUMA anonymous name, so either form
	// resolves to the same s_anonymous; all authenticated is registered twice the same way below.
	m_virtualUsersByDn.put(s_anonymous.getDistinguishedName(), s_anonymous);
	m_virtualUsersByDn.put(PumaEnvironment.VirtualPrincipalNames.AnonymousPortalUser.toString(), s_anonymous);
	m_virtualUsersByDn.put(s_allUsers.getDistinguishedName(), s_allUsers);
	m_virtualUsersByDn.put(s_allAuthenticated.getDistinguishedName(), s_allAuthenticated);
	m_virtualUsersByDn.put(PumaEnvironment.VirtualPrincipalNames.AllAuthenticatedPortalUsers.toString(), s_allAuthenticated);
	// The system user is mapped but the replicator user is not, so
	// getPrincipalInfoByDistinguishedName sends the replicator DN to the repository.
	m_virtualUsersByDn.put(s_systemUser.getDistinguishedName(), s_systemUser);
	m_virtualUsersByDn.put(s_owner.getDistinguishedName(), s_owner);									
	m_virtualUsersByDn.put(s_author.getDistinguishedName(), s_author);
	m_virtualUsersByDn.put(s_creator.getDistinguishedName(), s_creator);
	
	if ( s_log.isLoggable(Level.FINE) ) {
		s_log.log(Level.FINE, "initVirtualUsers(): user map initialized " + m_virtualUsersByDn);
	}

	// init users map (for searching by NAME/uid)

	m_virtualUsersByName = new HashMap<String, PrincipalInformation>(10);

	// The name map mirrors the DN map but is keyed by getName(), so a DN string only hits here if
	// it happens to equal a principal's name.
	m_virtualUsersByName.put(s_anonymous.getName(), s_anonymous);
	m_virtualUsersByName.put(PumaEnvironment.VirtualPrincipalNames.AnonymousPortalUser.toString(), s_anonymous);
	m_virtualUsersByName.put(s_allUsers.getName(), s_allUsers);
	// The PUMA all-groups name maps to all users only in the name map; a DN lookup with that
	// string falls through to the repository.
	m_virtualUsersByName.put(PumaEnvironment.VirtualPrincipalNames.AllPortalUserGroups.toString(), s_allUsers);
	m_virtualUsersByName.put(s_allAuthenticated.getName(), s_allAuthenticated);
	m_virtualUsersByName.put(PumaEnvironment.VirtualPrincipalNames.AllAuthenticatedPortalUsers.toString(), s_allAuthenticated);
	m_virtualUsersByName.put(s_systemUser.getName(), s_systemUser);
	m_virtualUsersByName.put(s_owner.getName(), s_owner);
	m_virtualUsersByName.put(s_author.getName(), s_author);
	m_virtualUsersByName.put(s_creator.getName(), s_creator);		
}

/**
 * Returns null when no user is set on the thread, because getPrincipalDN returns null for a null
 * principal.
 */
public String getUserDN() {
	String userDN = getPrincipalDN(getCurrentUser());
	return userDN;
}

public User getCurrentUser() {

	if ( s_log.isLoggable(Level.FINEST) ) {
		s_log.entering(UserManagementServiceImpl.class.getName(), "getCurrentUser");
	}

	// The user set by setCurrentUser on this thread; null means no user is set, which
	// getPrincipalInfo turns into the anonymous principal.
	User user = UserUtils.getCurrentUser();
	
	if ( s_log.isLoggable(Level.FINEST) ) {
		s_log.exiting(UserManagementServiceImpl.class.getName(), "getCurrentUser");
	}

	return user;
}

/**
 * <p>
 * Retrieves the current user's credentials based on the identity of the current user obtained by
 * a call to {@link UserManagementServiceImpl#getCurrentUser()}.
 * </p>
 *
 * @return current user's credentials associated with the current session
 */
@Override
public Credentials getCurrentCredentials() {
	// With no thread user the WebSphere caller subject is used instead; getWSCredentials can
	// return null or throw IllegalStateException, and neither case is handled here.
	final User currentUser = getCurrentUser();
	Credentials credentials = null;

	if ( null == currentUser ) {
		// attempt to retrieve workspace credentials from the WebSphere WSSCredential instance
		credentials = getWSCredentials();					
	}
	else {	
		// create the workspace credentials based on the current user
		credentials = new WorkspaceCredentials(currentUser);
	}
	
	return credentials;
}

/**
 *  Sets the system user as the current user. This can be overridden in a subclass for custom rules.
 */
public void setSystemUser() {
	try {
		// The portal administrator is used, not s_systemUser; the admin is resolved again by DN so
		// the thread and session hold a repository User. On any lookup failure the error is logged
		// and the current user is left unchanged.
		PrincipalInformation user = getPortalAdministratorPrincipal();
	
		User systemUser = UserUtils.getUserByDistinguishedName(user.getDistinguishedName());
		setCurrentUser(systemUser);
	}
	catch (MissingAccessRightsException e) {
		s_log.log(Level.SEVERE, e.getMessage(), e);
	}
	catch (MemberNotFoundException e) {
		s_log.log(Level.SEVERE, e.getMessage(), e);
	}
	catch (UserManagementRepositoryException e) {
		s_log.log(Level.SEVERE, e.getMessage(), e);
	}
}

public void setCurrentUser(PrincipalInformation p_user) throws MemberNotFoundException,
															 UserManagementRepositoryException,
															 MissingAccessRightsException
{
	User user;
	// A virtual principal that already wraps a User is set directly; any other principal is
	// resolved through the repository by its DN before being set.
	if((p_user instanceof VirtualPrincipal) && (p_user.getPrincipal() instanceof User))
	{
		user = (User)p_user.getPrincipal();
	}
	else
	{
		String userDN = p_user.getDistinguishedName();
		user = UserUtils.getUserByDistinguishedName(userDN);
	}
	setCurrentUser(user);
}

/**
 * <p>
 * Allows the User to be set on the current thread and executing subject. This method will also
 * cache the User in the HttpSession, using the key "wcm_session_user",
 * facilitating access to the User even if the thread or execution context is changed.
 * </p>
 * 
 * @param p_user to set as the current user in the current thread and executing subject
 */
public void setCurrentUser(User p_user) {
	// The thread copy is set first and the session copy second, so code on this thread sees the
	// new user even when no session exists.
	UserUtils.setCurrentUser(p_user);
	
	setSessionUser(p_user);
}

/**
 * <p>
 * Stores the user in the current HttpSession, if a session is available.
 * </p>
 *
 * @param p_user to store in the current session
 */
public void setSessionUser(User p_user) {
	// Without a session mapper or a current session nothing is stored; a failure from
	// setAttribute, such as the servlet container rejecting an invalidated session, is logged only
	// at FINEST and not rethrown.
	if (Connect.getSessionMapper() != null) {
		HttpSession session = Connect.getSessionMapper().getSession();
		if (session != null) {
			try {
				session.setAttribute("wcm_session_user", p_user);
			} catch (Exception e) {
				if ( s_log.isLoggable(Level.FINEST) )
					s_log.log(Level.FINEST, "exception setting session user");
			}
		}
	}
}

public User getSessionUser() {
	User result = null;
	if (Connect.getSessionMapper() != null) {
		HttpSession session = Connect.getSessionMapper().getSession();
		if (session != null) {
			// Returns null when no session exists or setSessionUser never stored a user in it; the
			// cast expects the value stored by setSessionUser.
			result = (User) session.getAttribute("wcm_session_user");			
		}
	}
	return result;
}

/**
 * <p>
 * Clears the current cached user in the current thread.
 * </p>
 */
public void clearCurrentCachedUser() {
	UserUtils.clearCurrentCachedUser();
}

	public User getUser(String userDN) 
	                                  throws MemberNotFoundException,
	                                  UserManagementRepositoryException,
	                                  MissingAccessRightsException 
	{
		// The entering/exiting records use a fixed string rather than the class name as their
		// source class.
		if (s_log.isLoggable(Level.FINER)) s_log.entering("WCMServiceManager.getService(UserManagementService.class)","getUser", "DN:" + userDN);
		User user = UserUtils.getUserByDistinguishedName(userDN);
		// A null result becomes a MemberNotFoundException with a localised message carrying the
		// DN, so callers never receive null from this method.
		if (user == null)
		{
			throw new MemberNotFoundException(ResourceBundleUtils.getFormattedString("com.obvelix.connect.wmmcomms.usermanagement", "USER_COULD_NOT_BE_FOUND_1", new Object[] {userDN}));
		}
		if (s_log.isLoggable(Level.FINER)) s_log.exiting("WCMServiceManager.getService(UserManagementService.class)","getUser", "User: " + user);

		return user;
	}

/**
 * Failures are traced as errors and reported as a null return rather than thrown.
 */
public User getUserByObjectID(ObjectID p_objectID) {
	User object = null;
	try
	{
		object = UserUtils.getUserByObjectID(p_objectID);
	}
	catch (MissingAccessRightsException e)
	{
		Trace.error(LOG_CLASS, e.getMessage(), e);
	}
	catch (MemberNotFoundException e)
	{
		Trace.error(LOG_CLASS, e.getMessage(), e);
	}
	catch (UserManagementRepositoryException e)
	{
		Trace.error(LOG_CLASS, e.getMessage(), e);
	}
	return object;
}
	
	public User getUser(Principal p_principal) 
	                                         throws MemberNotFoundException,
	                                         UserManagementRepositoryException,
	                                         MissingAccessRightsException 
	{
		if (s_log.isLoggable(Level.FINER)) s_log.entering("WCMServiceManager.getService(UserManagementService.class)","getUser", "Principal name:" + p_principal.getName() + "::" + p_principal);
		User user = null;
		try
		{
			// The principal's name is tried first as the default lookup attribute; a null result
			// throws MemberNotFoundException inside the same try, so both a miss and a not-found
			// error fall through to retrying the name as a DN, which throws if that also fails.
			user = UserUtils.getUserByDefaultAttribute(p_principal.getName());
			if (user == null)
			{
				throw new MemberNotFoundException(ResourceBundleUtils.getFormattedString("com.obvelix.connect.wmmcomms.usermanagement", "USER_COULD_NOT_BE_FOUND_1", new Object[] {p_principal}));			
			}
		}
		catch (MemberNotFoundException e)
		{
			//Not found, try again with DN form
			user = getUser(p_principal.getName());
		}
		if (s_log.isLoggable(Level.FINER)) s_log.exiting("WCMServiceManager.getService(UserManagementService.class)","getUser", "User: " + user);
		
		
		return user;
	}


	public Group getGroup(String groupDN) 
	                                    throws MemberNotFoundException,
	                                    UserManagementRepositoryException,
	                                    MissingAccessRightsException 
	{
		// Same contract as getUser(String): a null group becomes MemberNotFoundException.
		Group group = GroupUtils.getGroupByDistinguishedName(groupDN);
		if (group == null)
		{
			throw new MemberNotFoundException(ResourceBundleUtils.getFormattedString("com.obvelix.connect.wmmcomms.usermanagement", "GROUP_COULD_NOT_BE_FOUND_1", new Object[] {groupDN}));
		}
		return group;
	}
	
/*(non-Javadoc)
 * @see com.obvelix.connect.wmmcomms.UserManagementService#getCurrentPrincipalInfo()
 */
public PrincipalInformation getCurrentPrincipalInfo() {
	
	// The start time is only taken when FINER is on, so the elapsed time is measured only when it
	// is logged.
	long start = -1;
	boolean finer = s_log.isLoggable(Level.FINER);
	
	if ( finer ) {
		s_log.entering(UserManagementServiceImpl.class.getName(), "getCurrentPrincipalInfo");
		start = System.currentTimeMillis();
	}
	
	PrincipalInformation principalInfo = getPrincipalInfo(getCurrentUser());
	
	if ( finer ) {
		s_log.finer("Time to getCurrentPrincipalInfo = " + (System.currentTimeMillis() - start) + " ms");
		s_log.exiting(UserManagementServiceImpl.class.getName(), "getCurrentPrincipalInfo", principalInfo);
	}
	
	return principalInfo;
	
}
	
/*(non-Javadoc)
 * @see com.obvelix.connect.wmmcomms.UserManagementService#getPrincipalInfo(com.ibm.portal.um.User)
 */
public PrincipalInformation getPrincipalInfo(User p_user) {
		
	long start = -1;
	boolean finer = s_log.isLoggable(Level.FINER);
		
	if ( finer ) {
		s_log.entering(UserManagementServiceImpl.class.getName(), "getPrincipalInfo");
		start = System.currentTimeMillis();
	}
				
	PrincipalInformation pi = null;
				
	// A null user, including no current thread user, yields the shared anonymous principal rather
	// than null.
	if ( p_user == null ) {
		pi = getAnonymousUser();
	}else{
	    pi = PrincipalInformationManager.get(p_user);
	}

	if ( finer ) {
		s_log.finer("Time to getPrincipalInfo = " + (System.currentTimeMillis() - start) + " ms");
		s_log.exiting(UserManagementServiceImpl.class.getName(), "getPrincipalInfo", pi);
	}

	return pi;
}
	
	public com.ibm.portal.um.Principal getPrincipalByDistinguishedName(String p_DN) 
	                                                throws MemberNotFoundException,
	                                                       UserManagementRepositoryException,
	                                                       MissingAccessRightsException 
	{

		if (s_log.isLoggable(Level.FINER)) s_log.entering("WCMServiceManager.getService(UserManagementService.class)","getPrincipalByDistinguishedName", "DN: " + p_DN);
		com.ibm.portal.um.Principal result = null;
		
		// Check for legacy admin DN
		if (LEGACY_PORTAL_ADMIN_DN.equals(p_DN))
		{
	        // Goes through the registered service, so the administrator comes from whichever
	        // implementation is registered; the repository is not searched for the legacy DN.
	        result = WCMServiceManager.getService(UserManagementService.class).getPortalAdministratorPrincipal().getPrincipal();
		}
		else
		{
			// Try user first
			try
			{
				// Any failure here, checked or unchecked, is logged at FINER and left as a null
				// result so the group search below runs.
				result = UserUtils.getUserByDistinguishedName(p_DN);
			}
			catch(MemberNotFoundException e)
			{
				// Not found
				if (s_log.isLoggable(Level.FINER))
				{
					s_log.log(Level.FINER, "Could not find by DN as user: " + p_DN + ", will try again as group");
				}
			}
			catch(Exception e)
			{
				if (s_log.isLoggable(Level.FINER))
				{
					s_log.log(Level.FINER, "Caught exception getting user by DN: " + p_DN, e);
				}
			}
		}
		
		// Also reached for the legacy DN if the administrator has no underlying principal;
		// exceptions from the group lookup are not caught and reach the caller.
		if (result == null)
		{
			// Try group
			result = GroupUtils.getGroupByDistinguishedName(p_DN);			
			if (result == null)
			{
				// Neither a user nor a group matched, so the DN is reported with the generic
				// principal-not-found message.
				throw new MemberNotFoundException(ResourceBundleUtils.getFormattedString("com.obvelix.connect.wmmcomms.usermanagement", "PRINCIPAL_COULD_NOT_BE_FOUND_1", new Object[] {p_DN}));
			}
		}							
		
		if (s_log.isLoggable(Level.FINER)) s_log.exiting("WCMServiceManager.getService(UserManagementService.class)","getPrincipalByDistinguishedName", "Principal: " + result);
		
		return result;			
	}

	public com.ibm.portal.um.Principal getPrincipalByName(String p_userIdOrCnGroupName) 
	                                   throws MemberNotFoundException,
	                                   UserManagementRepositoryException,
	                                   MissingAccessRightsException 
	{				
		if (s_log.isLoggable(Level.FINER)) s_log.entering("WCMServiceManager.getService(UserManagementService.class)","getPrincipalByName", "Name: " + p_userIdOrCnGroupName);

		// Groups are tried before users, so when a group's common name equals a user's uid the
		// group is returned.
		com.ibm.portal.um.Principal result = null;
		// Try group first
		try
		{
			// A not-found or other error from the group lookup only logs and leaves result null,
			// handing over to the uid search.
			result = GroupUtils.getGroupByCommonName(p_userIdOrCnGroupName);
		}
		catch(MemberNotFoundException e)
		{
			// Not found
			if (s_log.isLoggable(Level.FINER))
			{
				s_log.log(Level.FINER, "Could not find by name as group: " + p_userIdOrCnGroupName + ", will try again as user");
			}
		}
		catch(Exception e)
		{
			if (s_log.isLoggable(Level.FINER))
			{
				s_log.log(Level.FINER, "Caught exception getting group by name: " + p_userIdOrCnGroupName, e);
			}
		}
		if (result == null)
		{
			// Try user
			result = UserUtils.getUserById(p_userIdOrCnGroupName);
			if (result == null)
			{
				throw new MemberNotFoundException(ResourceBundleUtils.getFormattedString("com.obvelix.connect.wmmcomms.usermanagement", "PRINCIPAL_COULD_NOT_BE_FOUND_1", new Object[] {p_userIdOrCnGroupName}));			
			}
		}
		if (s_log.isLoggable(Level.FINER)) s_log.exiting("WCMServiceManager.getService(UserManagementService.class)","getPrincipalByName", "Principal: " + result);

		return result;
	}


	public com.ibm.portal.um.Principal getPrincipalByUserId(String p_userId) 
	                                     throws MemberNotFoundException,
	                                     UserManagementRepositoryException,
	                                     MissingAccessRightsException 
	{
		if (s_log.isLoggable(Level.FINER)) s_log.entering("WCMServiceManager.getService(UserManagementService.class)","getPrincipalByUserId", "Uid: " + p_userId);
		// Users only; no group or virtual principal is considered, and a null result becomes
		// MemberNotFoundException.
		User user = UserUtils.getUserById(p_userId);
		if (user == null)
		{
		    throw new MemberNotFoundException(ResourceBundleUtils.getFormattedString("com.obvelix.connect.wmmcomms.usermanagement", "PRINCIPAL_COULD_NOT_BE_FOUND_1", new Object[] {p_userId}));
		}
		if (s_log.isLoggable(Level.FINER)) s_log.exiting("WCMServiceManager.getService(UserManagementService.class)","getPrincipalByUserId", "Principal: " + user);

		return user;
	}
	
	public com.ibm.portal.um.Principal getPrincipalByCommonName(String p_commonName) 
	                                         throws MemberNotFoundException,
	                                         UserManagementRepositoryException,
	                                         MissingAccessRightsException 
	{
		if (s_log.isLoggable(Level.FINER)) s_log.entering("WCMServiceManager.getService(UserManagementService.class)","getPrincipalByCommondName", "CommonName: " + p_commonName);
		
		// Same group-then-user order as getPrincipalByName; only the user search differs, using
		// the common name instead of the uid.
		com.ibm.portal.um.Principal result = null;
		// Try group first
		try
		{
			result = GroupUtils.getGroupByCommonName(p_commonName);
		}
		catch(MemberNotFoundException e)
		{
			// Not found
			if (s_log.isLoggable(Level.FINER))
			{
				s_log.log(Level.FINER, "Could not find by common name as group: " + p_commonName + ", will try again as user");
			}
		}
		catch(Exception e)
		{
			if (s_log.isLoggable(Level.FINER))
			{
				s_log.log(Level.FINER, "Caught exception getting group by common name: " + p_commonName, e);
			}
		}
		if (result == null)
		{
			// Try user			
			result = UserUtils.getUserByCommonName(p_commonName);
			if (result == null)
			{
				throw new MemberNotFoundException(ResourceBundleUtils.getFormattedString("com.obvelix.connect.wmmcomms.usermanagement", "PRINCIPAL_COULD_NOT_BE_FOUND_1", new Object[] {p_commonName}));
			}
		}
		if (s_log.isLoggable(Level.FINER)) s_log.exiting("WCMServiceManager.getService(UserManagementService.class)","getPrincipalByCommondName", "Principal: " + result);
		return result;
	}

	public PrincipalInformation getPrincipalInfoByDistinguishedName(String p_distinguishedName)
	throws MemberNotFoundException,
			UserManagementRepositoryException,
				MissingAccessRightsException {
		// Default form allows the principal information cache to be used.
		return getPrincipalInfoByDistinguishedName(p_distinguishedName, true);
	}

	/**
	 * Looks up the principal information for a DN, checking the virtual users first.
	 * @param p_distinguishedName the DN to look up
	 * @param p_useCache whether the principal information cache may be used
	 */
	public PrincipalInformation getPrincipalInfoByDistinguishedName(String p_distinguishedName, boolean p_useCache) 
	throws MemberNotFoundException,
	UserManagementRepositoryException,
	MissingAccessRightsException 
	{
		PrincipalInformation result = null;

		// The virtual users map answers first, so virtual DNs never reach the repository and the
		// cache flag does not apply to them.
		result = getPrincipalInformationForVirtualUserByDn(p_distinguishedName);
		if (result == null)
		{
			com.ibm.portal.um.Principal principal = getPrincipalByDistinguishedName(p_distinguishedName);
			// The DN passed to the cache is recomputed from the resolved principal rather than
			// taken from the caller's string.
			result = PrincipalInformationManager.get(principal, UserManagementUtils.getPrincipalDN(principal), p_useCache);
		}

		return result;
	}

	public boolean isVirtualUser(String p_dn) 
	{
		boolean result = false;
		
		if (p_dn != null)
		{
			// A null DN is never virtual; otherwise a DN counts if it is a key of the virtual DN
			// map or any PUMA virtual principal name.
			result = m_virtualUsersByDn.containsKey(p_dn) || 
					 m_portalVirtualUserDns.contains(p_dn);		
		}
		
		return result;
	}
	
	private PrincipalInformation getPrincipalInformationForVirtualUserByDn(String p_dn)
	{
		return m_virtualUsersByDn.get(p_dn);
	}
	
	private PrincipalInformation getPrincipalInformationForVirtualUserByName(String p_name)
	{
		return m_virtualUsersByName.get(p_name);
	}


	@Override
	public String getPrivilegedDistinguishedNameForVirtualUser(String p_dn) 
	{
		// assume we aren't changing it
		String result = p_dn;
		
		// Map special virtual users over to administrator
		try
		{
			// p_dn must not be null, since equals is called on it; the system and replicator DNs
			// both become the portal administrator's DN.
			if (p_dn.equals(s_systemUser.getDistinguishedName())) 
			{			
				result = getPortalAdministratorPrincipal().getDistinguishedName();
			}
			else if (p_dn.equals(s_replicatorUser.getDistinguishedName())) 
			{
				result = getPortalAdministratorPrincipal().getDistinguishedName();
			}
		}
		catch (MissingAccessRightsException e)
		{
			// When the administrator cannot be found, the error is logged and the original DN is
			// returned unchanged.
			s_log.log(Level.SEVERE, e.getMessage(), e);
		}
		catch (MemberNotFoundException e)
		{
			s_log.log(Level.SEVERE, e.getMessage(), e);
		}
		catch (UserManagementRepositoryException e)
		{
			s_log.log(Level.SEVERE, e.getMessage(), e);
		}
		
		return result;
	}

	public PrincipalInformation getPrincipalInfoByName(String p_userIdOrCnGroupName)
		throws MemberNotFoundException,
				UserManagementRepositoryException,
					MissingAccessRightsException
	{
		PrincipalInformation result = null;
	
		// Handle virtual users
		result = getPrincipalInformationForVirtualUserByName(p_userIdOrCnGroupName);
		
		// Fall back on principal search
		if(result == null)
		{
			// Falls back to group-by-common-name, then user-by-uid, through getPrincipalByName.
			com.ibm.portal.um.Principal principal = getPrincipalByName(p_userIdOrCnGroupName);
			result = PrincipalInformationManager.get(principal);
		}
		
		return result;
	}		

	public PrincipalInformation getUserPrincipalInfoByName(String p_userIdOrCnGroupName)
		throws MemberNotFoundException,
				UserManagementRepositoryException,
					MissingAccessRightsException
	{
		PrincipalInformation result = null;
	
		// Handle virtual users
		result = getPrincipalInformationForVirtualUserByName(p_userIdOrCnGroupName);
		
		// Fall back on user principal search
		if(result == null)
		{
			// Differs from getPrincipalInfoByName only in this fallback, which searches users by
			// uid and never groups.
			com.ibm.portal.um.Principal principal = getUserPrincipalByName(p_userIdOrCnGroupName);
			result = PrincipalInformationManager.get(principal);
		}

		return result;
	}		

	public com.ibm.portal.um.Principal getUserPrincipalByName(String p_userId)
		throws MemberNotFoundException,
				UserManagementRepositoryException,
					MissingAccessRightsException
	{
		com.ibm.portal.um.Principal result = null;
		
		result = UserUtils.getUserById(p_userId);
		if (result == null)
		{
			throw new MemberNotFoundException(ResourceBundleUtils.getFormattedString("com.obvelix.connect.wmmcomms.usermanagement", "PRINCIPAL_COULD_NOT_BE_FOUND_1", new Object[] {p_userId}));			
		}	
		return result;
	}

	public PrincipalInformation getPrincipalInfo(Principal p_principal) throws MemberNotFoundException,
                                                                               UserManagementRepositoryException,
                                                                               MissingAccessRightsException
	{
		PrincipalInformation principalInformation = null;
		// The name is first read as a uid; only when that is not found and the name contains '='
		// is it retried as a DN, which also checks the virtual users. For "cn=editors,o=example"
		// the uid search fails and the DN lookup runs; for "editors" a failed uid search rethrows.
		String principalName = p_principal.getName();

		try
		{
			// Attempt to retrieve principal as if it were an ID
			principalInformation = PrincipalInformationManager.get(getPrincipalByUserId(principalName));			
			if (s_log.isLoggable(Level.FINER))
			{
				s_log.log(Level.FINER, "getPrincipalInfo: Found principalInformation: " + principalInformation + " by assuming the principal 'name' is an id: " + principalName);
			}
		}
		catch (MemberNotFoundException e)
		{
			if (principalName.contains("="))
			{
				// Full DN, try finding by DN
				principalInformation = getPrincipalInfoByDistinguishedName(principalName);			
				if (s_log.isLoggable(Level.FINER))
				{
					s_log.log(Level.FINER, "getPrincipalInfo: Found principalInformation: " + principalInformation + " by assuming the principal 'name' is a DN: " + principalName);
				}
			}
			else
			{
				// Nothing else to try - propogate exception
				throw e;
			}			
		}
		
		return principalInformation;
	}

	public PrincipalInformation getPrincipalInfoByCommonName(String p_commonName)
		throws MemberNotFoundException,
				UserManagementRepositoryException,
					MissingAccessRightsException
	{
		PrincipalInformation result = null;
		// The virtual users are answered by their names, as getPrincipalInfoByName answers them,
		// and by the default display names of anonymous, all users and all authenticated, so a
		// localized name goes to the repository lookup. p_commonName must not be null.
		if(m_virtualUsersByName.containsKey(p_commonName))
		{
			result = getPrincipalInformationForVirtualUserByName(p_commonName);
		}
		else if(p_commonName.equals(s_anonymous.getDisplayName()))
		{
			result = s_anonymous;
		}
		else if(p_commonName.equals(s_allUsers.getDisplayName()))
		{
			result = s_allUsers;
		}
		else if(p_commonName.equals(s_allAuthenticated.getDisplayName()))
		{
			result = s_allAuthenticated;
		}
		else
		{
			result = PrincipalInformationManager.get(getPrincipalByCommonName(p_commonName));
		}
		return result;
	}
	

	public boolean isMember(String p_principalDistinguishedName, PrincipalInformation p_group) 
	                                                             throws MemberNotFoundException,
	                                                             UserManagementRepositoryException,
	                                                             MissingAccessRightsException 
	{
		// The DN is resolved first, which can throw MemberNotFoundException, then converted to the
		// lowercased DN%memberId form that GroupUtils.isMember takes.
		PrincipalInformation principal = getPrincipalInfoByDistinguishedName(p_principalDistinguishedName);
		return GroupUtils.isMember(principalInformationToUniqueString(principal), p_group);
	}
	
	
	public boolean isMember(PrincipalInformation p_principal, PrincipalInformation p_group) 
	                                                             throws MemberNotFoundException,
	                                                             UserManagementRepositoryException,
	                                                             MissingAccessRightsException 
	{
		return GroupUtils.isMember(principalInformationToUniqueString(p_principal), p_group);
	}

	public boolean isMember(Set<PrincipalInformation> p_members, PrincipalInformation p_group) 
                                                             throws MemberNotFoundException,
                                                             UserManagementRepositoryException,
                                                             MissingAccessRightsException 
	{
		// The set forms pass the PrincipalInformation objects straight to GroupUtils without
		// building unique strings.
		return GroupUtils.isMember(p_members, p_group);
	}
	
	public boolean isMember(Set<PrincipalInformation> p_members, 
							PrincipalInformation p_group, 
							AccessProfile p_accessProfile)
		throws MemberNotFoundException,
				UserManagementRepositoryException,
					MissingAccessRightsException 
	{
		return GroupUtils.isMember(p_members, p_group, p_accessProfile);
	}

	/**
	 * Replaces the author, owner and creator virtual users with the actual principals of the control.
	 * @param p_accesses
	 * @return a copy of the accesses with the virtual users converted to actual users
	 */
	public Set<PrincipalInformation> virtualUsersToActualUsers(Control p_control,
								Set<PrincipalInformation> p_accesses) 
	{		
		// Works on a copy so the caller's set is never changed; for any control that is not an
		// IdentityControl the copy is returned as is.
		Set<PrincipalInformation> convertedAccesses = new HashSet<PrincipalInformation>(p_accesses);

		if(s_log.isLoggable(Level.FINEST))
		{
			s_log.finest("virtualUsersToActualUsers() ENTERING accesses=" + p_accesses);
		}
		
		if(p_control instanceof IdentityControl)
		{
		    IdentityControl control = (IdentityControl)p_control;
			
			// Contains [authors]	?
			if (convertedAccesses.contains(s_author))
			{
				
				if(s_log.isLoggable(Level.FINEST))
				{
					s_log.finest("virtualUsersToActualUsers() Found [authors]");
				}
				
				// Replace this with the actual authors list
				convertedAccesses.addAll(control.getAuthors());
				convertedAccesses.remove(s_author);
			}
			
			// Contains [owners] ?
			if (convertedAccesses.contains(s_owner)) 
			{
				
				if(s_log.isLoggable(Level.FINEST))
				{
					s_log.finest("virtualUsersToActualUsers() Found [owners]");
				}
				
				// Replace this with the actual owners list
				convertedAccesses.addAll(control.getOwners());
				// Owners are replaced the same way as authors; each placeholder is handled
				// independently, so a set holding all three expands all three.
				convertedAccesses.remove(s_owner);
			}
			
			// Contains [creator] ?
			if (convertedAccesses.contains(s_creator)) 
			{
				
				if(s_log.isLoggable(Level.FINEST))
				{
					s_log.finest("virtualUsersToActualUsers() Found [creater]");
				}
				
				// Replace this with the actual creator
				convertedAccesses.add(control.getCreator());
				convertedAccesses.remove(s_creator);
			}	
		}

		if(s_log.isLoggable(Level.FINEST))
		{
			s_log.finest("virtualUsersToActualUsers() EXITING convertedAccesses=" + convertedAccesses);
		}
		
		return convertedAccesses;
	}
	
	public List<Group> getGroupsForPrincipalInformation(PrincipalInformation p_principalInfo) 
		throws MemberNotFoundException, UserManagementRepositoryException, MissingAccessRightsException
	{	
		return getGroupsForPrincipalInformation(p_principalInfo, true);
	}

	/**
	 * @param p_principalInfo
	 * @param p_traverseParent determines if the parent groups of a group are added as well
	 * @return the groups of the user, or the sub-groups (and parent groups) of the group
	 */
	@SuppressWarnings({ "cast", "unchecked" })
	public List<Group> getGroupsForPrincipalInformation(PrincipalInformation p_principalInfo, boolean p_traverseParent) 
		throws MemberNotFoundException, UserManagementRepositoryException, MissingAccessRightsException
	{
		List<Group> groupsForMember = new ArrayList<Group>();
		User user;
		Group group;
		com.ibm.portal.um.Principal member = null;

		// Both names are read up front because the DN is used for the user search and the display
		// name for the group fallback.
		String displayName = p_principalInfo.getDisplayName();
		String distinguishedName = p_principalInfo.getDistinguishedName();

		try
		{
			if (s_log.isLoggable(Level.FINEST))
			{
				s_log.finest ("Getting member by distinguished name: " + distinguishedName);
			}

			// The DN is tried as a user first; a not-found or repository error switches to looking
			// up a group whose common name equals the display name.
			member = UserUtils.getUserByDistinguishedName(distinguishedName);			
		}
		catch (MemberNotFoundException e)
		{
			if (s_log.isLoggable(Level.FINEST))
			{
				s_log.finest ("Member not found, getting member by display name: " + displayName);
			}

			// Not found by DN, try display name
			member = GroupUtils.getGroupByCommonName(displayName);
		}
		catch (UserManagementRepositoryException e)
		{
			if (s_log.isLoggable(Level.FINEST))
			{
				s_log.finest ("Couldn't retrieve member, getting member by display name: " + displayName);
			}

			// Not found by DN, try display name
			member = GroupUtils.getGroupByCommonName(displayName);
		}

		// A principal that is neither a User nor a Group, including null, leaves the initial empty
		// list as the result.
		if (member instanceof User)
		{
			user = (User) member;

			if (s_log.isLoggable(Level.FINEST))
			{
				s_log.finest ("Found user: " + user);
			}			
			
			// For a user the result is exactly what UserUtils returns; p_traverseParent has no
			// effect in this branch.
			groupsForMember = UserUtils.getGroupsForUser(user);
		}
		else if (member instanceof Group)
		{
			group = (Group) member;

			if (s_log.isLoggable(Level.FINEST))
			{
				s_log.finest ("Found group: " + group);
			}
			
			// Sub-groups are fetched only for real groups; for a virtual principal the list stays
			// empty before the optional parent traversal.
			if(!(p_principalInfo instanceof AbstractVirtualPrincipal))
			{
				groupsForMember = GroupUtils.getSubGroups(group);
			}
			else if(s_log.isLoggable(Level.FINEST))
			{
				s_log.log(Level.FINEST, "WARNING: Unsupported request to retrieve groups for a virtual principal information: " + group);
					
				try {
					throw new Exception("Stack Trace for debug");
				}
				catch(Exception e) {
					e.printStackTrace();
				}
			}

			// Traverse up?
			if (p_traverseParent)
			{
				// Parent groups are appended after any sub-groups, so the list holds sub-groups
				// first and then parents.
				groupsForMember.addAll(GroupUtils.getParentGroups(group));
			}
		}

		if (s_log.isLoggable(Level.FINEST))
		{
			s_log.finest ("Returning groups: " + groupsForMember);
		}

		return groupsForMember;
	}

	public List<com.ibm.portal.um.Principal> getUsersForGroup(PrincipalInformation p_principalInfo, boolean p_searchSubGroups) 
		throws MemberNotFoundException, UserManagementRepositoryException, MissingAccessRightsException
	{
		List<com.ibm.portal.um.Principal> usersForGroup = new ArrayList<com.ibm.portal.um.Principal>();
		
		// Only a non-virtual group with an underlying principal is searched; every other input
		// yields an empty list, with a FINEST warning when that level is on.
		if(p_principalInfo.isGroup() && p_principalInfo.getPrincipal() != null
				&& !(p_principalInfo instanceof AbstractVirtualPrincipal))
		{
			Group group = (Group) p_principalInfo.getPrincipal();
			usersForGroup = GroupUtils.getGroupMembers(group, p_searchSubGroups);
		}
		else if(s_log.isLoggable(Level.FINEST))
		{
			s_log.log(Level.FINEST, "WARNING: Unsupported request to retrieve groups for a virtual principal information: " + p_principalInfo);
				
			try {
				throw new Exception("Stack Trace for debug");
			}
			catch(Exception e) {
				e.printStackTrace();
			}				
		}

		return usersForGroup;
	}
	
	public String getDisplayName(com.ibm.portal.um.Principal p_principal) 
		throws MemberNotFoundException,UserManagementRepositoryException,MissingAccessRightsException
	{
		// Display name falls back from common name to uid to an empty string, so null is never
		// returned.
		String displayName = getCommonName(p_principal);
		
		if(s_log.isLoggable(Level.FINEST))
		{
			s_log.fine("getDisplayName() common name was: " + displayName);
		}
		
		if(displayName == null)
		{
			displayName = getName(p_principal);	
			
			if(s_log.isLoggable(Level.FINEST))
			{
				s_log.fine("getDisplayName() name (uid) was: " + displayName);
			}			
		}
		
		if(displayName == null)
		{
			displayName = "";
		}
		
		if(s_log.isLoggable(Level.FINEST))
		{
			s_log.fine("getDisplayName(): returning displayName=" + displayName);
		}
		
		return displayName;
	}

	/* (non-Javadoc)
	 * @see com.obvelix.connect.wmmcomms.UserManagementService#getCommonName(com.ibm.portal.um.Principal)
	 */
	public String getCommonName(com.ibm.portal.um.Principal p_principal) 
		throws MemberNotFoundException, UserManagementRepositoryException, MissingAccessRightsException
	{
		String commonName;
		
		// PrincipalInformationManager decides whether the principal is a group, which selects the
		// group or user common-name attribute.
		PrincipalInformation principalInfo = PrincipalInformationManager.get(p_principal);
		
		if(principalInfo.isGroup())
		{
			commonName = UserUtils.getUserSingleValueAttribute(p_principal,UserManagementConstants.LDAP_GROUP_COMMON_NAME_ATTRIBUTE);
		}
		else
		{
			commonName = UserUtils.getUserSingleValueAttribute(p_principal,UserManagementConstants.LDAP_USER_COMMON_NAME_ATTRIBUTE);
		}
		
		return commonName;
	}	

	public String getName(com.ibm.portal.um.Principal p_principal) 
		throws MemberNotFoundException,
				UserManagementRepositoryException,
					MissingAccessRightsException
	{
		// Reads the user id attribute even for groups.
		return UserUtils.getUserSingleValueAttribute(p_principal,UserManagementConstants.LDAP_USER_ID_ATTRIBUTE);
	}

	public boolean isSystemUser(PrincipalInformation p_principalInfo) 
	{
		// True only for a PrivilegedPrincipal whose member ID is the system user's; any other
		// principal, including null, gives false.
		return isOfPrivilegedPrincipalType(p_principalInfo, "system_user_id");
	}
	
	public boolean isAnonymousUser(PrincipalInformation p_principalInfo) 
	{
		if(s_log.isLoggable(Level.FINER))
		{
			s_log.entering(LOG_CLASS, "isAnonymousUser(p_principalInfo)", new Object[] { p_principalInfo });
		}
		
		boolean isAnonymousUser = false;

		// Anonymous is recognised either by type or by a DN equal to the PUMA anonymous name; a
		// null principal or null DN gives false.
		if(p_principalInfo instanceof AnonymousPrincipalInformation)
		{
			isAnonymousUser = true;
		}
		else if(p_principalInfo != null)
		{
			String dn = p_principalInfo.getDistinguishedName();
			if(dn != null)
			{
				isAnonymousUser = dn.equals(s_portalAnonymousUserDN);
			}
		}
		
		if(s_log.isLoggable(Level.FINER))
		{
			s_log.exiting(LOG_CLASS, "isAnonymousUser(p_principalInfo)", Boolean.valueOf(isAnonymousUser));
		}

		return isAnonymousUser;
	}
	
	public boolean isReplicatorUser(PrincipalInformation p_principalInfo) 
	{
		return isOfPrivilegedPrincipalType(p_principalInfo, "replicator_user_id");
	}
	
	public boolean isSuperUser(PrincipalInformation p_principalInfo, Library p_library)
	{
		boolean result = false;
		
		// A privileged principal short-circuits before any access profile is fetched; otherwise
		// the profile may be fetched twice, once for the system-user test and once for the library
		// administrator test.
		if(p_principalInfo instanceof PrivilegedPrincipal)
		{
			result = true;
		}
		else if((getAccessProfile(p_principalInfo)).isSystemUser())
		{
			result = true;	
		}
		else if((getAccessProfile(p_principalInfo)).isAdministrator(p_library.getId()))
		{
			result = true;	
		}
		return result;
	}
	
	public boolean isPrivilegedUser(PrincipalInformation p_principalInfo)
	{
		boolean priviledgedUser = false;

		// Same tests as isSuperUser except there is no library administrator check, so a library
		// administrator is not privileged here.
		if(p_principalInfo instanceof PrivilegedPrincipal)
		{ 
			priviledgedUser = true;
			
			if(s_log.isLoggable(Level.FINEST))
			{
				s_log.log(Level.FINEST, "isPrivilegedUser() p_principalInfo instanceof PrivilegedPrincipal = " + priviledgedUser);
			}
		}
		else if((getAccessProfile(p_principalInfo)).isSystemUser())
		{
			priviledgedUser = true;
			
			if(s_log.isLoggable(Level.FINEST))
			{
				s_log.log(Level.FINEST, "isPrivilegedUser() getAccessProfile(p_principalInfo).isSystemUser() = " + priviledgedUser);
			}
		}

		return priviledgedUser;
	}
	
	private boolean isOfPrivilegedPrincipalType(PrincipalInformation p_principalInfo, String p_memberID)
	{
		boolean isOfPrivilegedType = false;
		
		if(p_principalInfo instanceof PrivilegedPrincipal)
		{
			// A PrivilegedPrincipal is expected to have a non-null member ID, since equals is
			// called on it.
			if(p_principalInfo.getMemberID().equals(p_memberID))
			{
				isOfPrivilegedType = true;
			}
		}
		
		return isOfPrivilegedType;
	}
	
	public String[] getDisplayNameArray(Collection<? extends PrincipalInformation> p_principals, Locale p_locale)
	{
		List<String> displayNameList = new ArrayList<String>();
		
		Iterator<? extends PrincipalInformation> iterator = p_principals.iterator();
		while(iterator.hasNext())
		{
			PrincipalInformation principalInfo = iterator.next();
			// Null entries become empty strings so the array keeps one slot per element, in the
			// collection's iteration order.
			if(principalInfo != null)
			{
			    displayNameList.add(principalInfo.getDisplayName(p_locale));
			}
			else
			{
				displayNameList.add("");
			}
		}
		return displayNameList.toArray(new String[displayNameList.size()]);
	}	

	public String[] getDistinguishedNameArray(Collection<? extends PrincipalInformation> p_principals)
	{
		List<String> distinguishedNames = new ArrayList<String>();
		
		Iterator<? extends PrincipalInformation> iterator = p_principals.iterator();
		while(iterator.hasNext())
		{
			PrincipalInformation principalInfo = iterator.next();
			if(principalInfo != null)
			{
			    distinguishedNames.add(principalInfo.getDistinguishedName());
			}
			else
			{
				distinguishedNames.add("");
			}
		}
		return distinguishedNames.toArray(new String[distinguishedNames.size()]);
	}	
	
	public String[] getDisplayNameArray(Collection<? extends PrincipalInformation> p_principals)
	{
	    // Uses the JVM default locale, not the request's locale.
	    return this.getDisplayNameArray(p_principals, Locale.getDefault());	
	}

	/** 
	 * Return a list of names using principalInformation.getDistinguishedName() if p_useDistinguishedName is true,
	 * otherwise uses principalInformation.getDisplayName().
	 * @param p_principalInformations list of PrincipalInformation objects to convert to a list of names
	 * @param p_useDistinguishedName indicates whether the distinguished name or display name will be returned
	 * @return a list of names
	 */
	@Override
	public String[] getNamesFromPrincipalInformations(Collection<? extends PrincipalInformation> p_principalInformations, boolean p_useDistinguishedName)
	{
		// Null or empty input gives a zero-length array, never null.
		String[] formattedList = new String[0];
		
		if ((null != p_principalInformations) && !p_principalInformations.isEmpty())
		{
			if (p_useDistinguishedName)
			{
 
				formattedList = getDistinguishedNameArray(p_principalInformations);
			}
			else 
			{
				formattedList = getDisplayNameArray(p_principalInformations);
			}
		}

		return formattedList;
		
	}
	
	
	/*(non-Javadoc)
	 * @see com.obvelix.connect.wmmcomms.UserManagementService#getSystemUser()
	 */
	public PrincipalInformation getSystemUser() 
	{
		if (s_log.isLoggable(Level.FINEST)) {
			s_log.finest("getSystemUser() s_systemUser = "
					+ s_systemUser);
		}
		
		return s_systemUser;
	}

	public PrincipalInformation getReplicatorUser() 
	{
		return s_replicatorUser;
	}

	public PrincipalInformation getVersionAdminGroupPrincipal() 
	{
		return s_versionAdminGroup;
	}

	public PrincipalInformation getPortalAdministratorPrincipal() 
		throws MemberNotFoundException,
				UserManagementRepositoryException,
					MissingAccessRightsException
	{
	    // Look up the domain admin user as privileged
		PrivilegedExceptionAction<PrincipalInformation> action = 
		new PrivilegedExceptionAction<PrincipalInformation>()
		{
			public PrincipalInformation run() throws Exception
		    {
			    // Runs as privileged: the JCR domain admin's ObjectID is read from AccessControl
			    // and resolved to a User, which is wrapped in a new PrincipalInformation rather
			    // than one from PrincipalInformationManager; null is returned when no admin user
			    // is found.
			    User adminUser = UserUtils.getUserByObjectID(s_accessControlInitialiser.get().getDomainAdminUser(DatabaseDomain.DOMAIN_JCR));
				PrincipalInformation adminPrincipal = null;
				if(adminUser != null) 
				{
				    adminPrincipal = new PrincipalInformation(adminUser);
				}
				return adminPrincipal;
		    }
		};
	    
		return AuthenticationUtils.runAsPrivileged(action);
	}

	public User getPortalAdministrator() 
		throws MemberNotFoundException,
				UserManagementRepositoryException,
					MissingAccessRightsException
	{
		// Look up the domain admin user as privileged
		PrivilegedExceptionAction<User> action = 
		new PrivilegedExceptionAction<User>()
		{
			public User run() throws Exception
		    {
				// Same privileged lookup as getPortalAdministratorPrincipal, but the raw User is
				// returned.
				return UserUtils.getUserByObjectID(s_accessControlInitialiser.get().getDomainAdminUser(DatabaseDomain.DOMAIN_JCR));
		    }
		};
	    
		return AuthenticationUtils.runAsPrivileged(action);
	}
	
	public PrincipalInformation getAnonymousUser() 
	{
		return s_anonymous;
	}

	public PrincipalInformation getAuthorUser() 
	{
		return s_author;
	}

	public PrincipalInformation getCreatorUser() 
	{
		return s_creator;
	}

	public PrincipalInformation getOwnerUser() 
	{
		return s_owner;
	}

	public PrincipalInformation getAllUsersGroup() 
	{
		return s_allUsers;
	}

	public PrincipalInformation getAllAuthenticatedUsersGroup() 
	{
		return s_allAuthenticated;
	}

	public AuthenticationCode authenticate(String p_username, String p_password) 
	{
		return AuthenticationUtils.authenticate(p_username, p_password);
	}
	
	/**
	 * @see UserManagementService#getAuthenticUser(String, String)
	 */
	public User getAuthenticUser(String p_username, String p_password) {
		// No request or response is passed, so the authentication has no HTTP context.
		return AuthenticationUtils.getAuthenticUser(p_username, p_password, null, null);
	}

	@Override
	public AuthenticationCode basicAuthenticate(String p_username, String p_password) 
	{
		return AuthenticationUtils.basicAuthenticate(p_username, p_password);
	}

	public AuthenticationCode authenticate(String p_username, 
											   String p_password,
											   HttpServletRequest p_request,
											   HttpServletResponse p_response)
	{
		return AuthenticationUtils.authenticate(p_username, p_password, p_request, p_response);
	}

	public AuthenticationCode getAuthenticationStatus() 
	{
		return AuthenticationUtils.getAuthenticationStatus();
	}

	public AccessProfile getAccessProfile(PrincipalInformation p_principal)
	{
		return DomainLayerManager.getAccessProfileUtils().retrieveAccessProfile(p_principal);
	}	

	public void createAccessProfile(User p_user)
	{
		DomainLayerManager.getAccessProfileUtils().computeProfile(p_user);
	}	

	public void createAccessProfile(PrincipalInformation p_user)
	{
		DomainLayerManager.getAccessProfileUtils().computeProfile(p_user);
	}	

	public void createAccessProfile(User p_user, boolean p_isLibsControl, Collection<Library> p_libs)
	{
		DomainLayerManager.getAccessProfileUtils().computeProfile(p_user, p_isLibsControl, p_libs);
	}
	
	@Override
	public String principalInformationToUniqueString(PrincipalInformation p_principalInfo) 
	{
		// For DN "CN=Editors,O=Example" and member ID "AbC" the key is "cn=editors,o=example%abc";
		// the same principal gives the same key here and in principalToUniqueString.
		return createUniqueString(p_principalInfo.getDistinguishedName(), p_principalInfo.getMemberID());
	}

	@Override
	public List<String> principalInformationsToUniqueStrings(List<PrincipalInformation> p_principalInfos) 
	{
		List<String> uniqueStrings = new ArrayList<String>(p_principalInfos.size());
		
		for(PrincipalInformation principalInfo : p_principalInfos)
		{
			uniqueStrings.add(principalInformationToUniqueString(principalInfo));
		}
		
		return uniqueStrings;
	}

	@Override
	public String principalToUniqueString(com.ibm.portal.um.Principal p_principal) 
	{
		// The DN comes from the privileged Puma lookup and may be null, which StringBuilder
		// appends as the text "null"; the member ID comes from the ObjectID reference.
		return createUniqueString(getPrincipalDN(p_principal), 
														   getPrincipalMemberId(p_principal));
	}
	
	@Override
	public List<String> principalsToUniqueStrings(List<? extends com.ibm.portal.um.Principal> p_principals)
	{
		List<String> uniqueStrings = new ArrayList<String>(p_principals.size());	
		Iterator<? extends com.ibm.portal.um.Principal> iter = p_principals.iterator();
		while(iter.hasNext())
		{
			uniqueStrings.add(principalToUniqueString(iter.next()));
		}
		return uniqueStrings;
	}

	private String createUniqueString(String p_distinguishedName, String p_memberId)
	{	
		if (s_log.isLoggable(Level.FINER)) s_log.entering("WCMServiceManager.getService(UserManagementService.class)", "createUniqueString()", new Object[] {p_distinguishedName, p_memberId});
		StringBuilder uniqueString = new StringBuilder();
		uniqueString.append(p_distinguishedName);
		uniqueString.append("%");
		uniqueString.append(p_memberId);
		// Lowercasing uses the JVM default locale, so the keys depend on it and two DNs that
		// differ only in case produce the same key.
		String result = uniqueString.toString().toLowerCase(Locale.getDefault());
		if (s_log.isLoggable(Level.FINER)) s_log.exiting("WCMServiceManager.getService(UserManagementService.class)", "createUniqueString()", result);
		return result;
	}

	public List<Group> getGroupsForUser(User p_user) 
		throws MemberNotFoundException, UserManagementRepositoryException, MissingAccessRightsException
	{
		List<Group> groupsForUser = UserUtils.getGroupsForUser(p_user);

		if (s_log.isLoggable(Level.FINEST))
		{
			s_log.finest ("getGroupsForUser: Returning groups: " + groupsForUser);
		}

		return groupsForUser;
		
	}

	public HttpServletRequest processPreRequest(HttpServletRequest p_request, HttpServletResponse p_response) 
	{
		// Credentials arrive as request parameters; without a user name nothing is authenticated
		// and the request is returned untouched.
		String userName = p_request.getParameter(UserManagementConstants.REQUEST_USERNAME_PARAM);
		String password = p_request.getParameter(UserManagementConstants.REQUEST_PASSWORD_PARAM);
		String realmName = p_request.getParameter(UserManagementConstants.REQUEST_REALM_PARAM);
		
		if (s_log.isLoggable(Level.FINER))
		{
			s_log.entering("WCMServiceManager.getService(UserManagementService.class)","processPreRequest", new Object[] {userName, "******", realmName});
		}

		if (userName != null)
		{	
			if (password != null)
			{					
				// A non-empty realm is appended with that realm's delimiter, e.g. user "editor"
				// and realm "r1" become "editor", the delimiter, then "r1"; if the delimiter
				// cannot be found the user name stays unqualified.
				if (realmName != null && !realmName.equals(""))
				{
					try
					{
						// Parse using realm separator into authentication username
						String realmSeparator = Puma.getDelimiterForRealm(realmName);
						userName = userName + realmSeparator + realmName;
					}
					catch(Exception e)
					{
						if (s_log.isLoggable(Level.FINE))
						{
							s_log.fine("Unable to determine Realm Separator for realm:" + realmName);
						}
					}

					// Remove realm parameter from request object...
					p_request.removeAttribute(UserManagementConstants.REQUEST_REALM_PARAM);
				}

				if (s_log.isLoggable(Level.FINE))
				{
					s_log.fine("Authenticating with username: " + userName);
				}
						
				// Authenticate user
				AuthenticationUtils.authenticate(userName, password, p_request, p_response);
				
				// Remove password parameter from request object...
				p_request.removeAttribute(UserManagementConstants.REQUEST_PASSWORD_PARAM);
			}					

			// Remove username parameter from request object...
			p_request.removeAttribute(UserManagementConstants.REQUEST_USERNAME_PARAM);
		}
		
		return p_request;
	}

	@Override
	public List<PrincipalInformation> principalToPrincipalInformationList(List<? extends com.ibm.portal.um.Principal> p_principalList) 
	{
		if ( s_log.isLoggable(Level.FINEST) ) {
			s_log.entering(UserManagementServiceImpl.class.getName(), "principalToPrincipalInformationList", p_principalList);
		}
		
		List<PrincipalInformation> piList = new ArrayList<PrincipalInformation>(p_principalList.size());
		
		@SuppressWarnings("unused")
		PrincipalInformation pi = null;
		
		// One PrincipalInformation per principal, in list order, so the result has the same size
		// as the input.
		for ( int i = 0; i < p_principalList.size(); i++ ) {
			piList.add(PrincipalInformationManager.get(p_principalList.get(i)));
		}
				
		if ( s_log.isLoggable(Level.FINEST) ) {
			s_log.log(Level.FINEST, "Converted (" + p_principalList.size() + ") Principals to list of (" + piList.size() + ") PrincipalInformation objects.");
			s_log.exiting(UserManagementServiceImpl.class.getName(), "principalToPrincipalInformationList", piList);
		}
		
		return piList;
	}
	
	@Override
	public void setForceAuthenticate(boolean p_force) {
		AuthenticationUtils.setForceAuthenticate(p_force);		
	}

	/**
	 *		Obtains the HTML to display the vCard for the specified user, running as privileged.
	 *      Any non-operational error is logged to debug only.
	 *		
	 * @param p_email the email of the user to look up (which is used in preference to uid)
	 * @param p_displayValue the text to use if no vCard is generated
	 * @param p_uid the user to look up, if p_email is null or blank 
	 * @return the HTML of the vCard
	 */
	@Override
	public String generateVCardHTML(final String p_email, 
									final String p_displayValue, 
									final String p_uid) 
	{

		if (Trace.doTrace(LOG_CLASS))
		{
		    Trace.entering(LOG_CLASS, "generateVCardHTML(p_email, p_displayValue, p_uid)", 
		    																new Object[] { p_email, p_displayValue, p_uid });
		}
		
		String vCardString = null;

		// Generate the person card markup as privileged

		PrivilegedExceptionAction<String> action = new PrivilegedExceptionAction<String>()
		{
			public String run() throws Exception
			{
				// A non-blank email selects an EMAIL lookup; otherwise p_uid is passed as an
				// LDAPDN key, and generatePrincipalDisplayStr supplies a DN there.
				if (p_email != null && p_email.trim().length() > 0)
				{
		    		return (PersonCard.INSTANCE.generatePersonCardMarkup("EMAIL", p_email));
				}
				else
				{
		    		return (PersonCard.INSTANCE.generatePersonCardMarkup("LDAPDN", p_uid));
				}
			}
		
		};

		try
		{
			// The markup is generated as privileged through PACService; the failures caught below
			// are logged only at FINER and leave vCardString null.
			vCardString = WCMServiceManager.getService(PACService.class).runAsPrivileged(action);
		}
		catch (MemberNotFoundException e) 
		{
			if (s_log.isLoggable(Level.FINER))
			{
				s_log.log(Level.FINER, e.getMessage(), e);
			}
		}
		catch (UserManagementRepositoryException e) 
		{
			if (s_log.isLoggable(Level.FINER))
			{
				s_log.log(Level.FINER, e.getMessage(), e);
			}
		}
		catch (SelmevioException e) 
		{
			if (s_log.isLoggable(Level.FINER))
			{
				s_log.log(Level.FINER, e.getMessage(), e);
			}
		}
		
		// A card that is null or merely echoes the uid or email counts as empty, and the caller's
		// display value is returned instead, even if that is null.
		if (null == vCardString || vCardString.equals(p_uid) || 
			(null != p_email && vCardString.equals(p_email)))
		{
			// if invalid vCard string returned, set to default display string
			Trace.finest(LOG_CLASS, "No vCardString was generated. Using the supplied display string.");
			vCardString = p_displayValue;
		}
		
		Trace.exiting(LOG_CLASS, "generateVCardHTML(p_email, p_displayValue, p_uid)", vCardString);
		
		return vCardString;
	}
	
	public Collection<PrincipalInformation> packVirtualGroups(Collection<? extends PrincipalInformation> p_collection)
	{
		if ( s_log.isLoggable(Level.FINEST) )
			s_log.finest("packVirtualGroups() ENTERING # of principals = " + p_collection.size());
		
		Set<PrincipalInformation> possibleGroupsSet = new HashSet<PrincipalInformation>(p_collection);

			// Only when all users, all authenticated and anonymous are all present are the last
			// two dropped, e.g. {all users, all authenticated, anonymous, G} becomes {all users,
			// G}, while {all users, anonymous} is unchanged.
			if(possibleGroupsSet.contains(s_allUsers) && 
					possibleGroupsSet.contains(s_allAuthenticated) && 
					possibleGroupsSet.contains(s_anonymous))
			{
				if(s_log.isLoggable(Level.FINEST))
				{
					s_log.finest("packVirtualGroups() All groups found, removing redundant ones");
				}
				
				// Keep only the all users group
				possibleGroupsSet.remove(s_allAuthenticated);
				possibleGroupsSet.remove(s_anonymous);
			}

		if ( s_log.isLoggable(Level.FINEST) )
			s_log.finest("packVirtualGroups() EXITING # of principals = " + possibleGroupsSet.size());

		// The result is a HashSet, so duplicates collapse and the input order is not kept.
		return possibleGroupsSet;
	}
	
	public String generatePrincipalDisplayStr(Collection<? extends PrincipalInformation> p_collection,
											  String p_displayPropertyKey, 
											  boolean p_isVCards, 
											  String p_separator,
											  Locale p_locale,
											  boolean p_packGroups)
	{	
		StringBuilder outputBuilder = new StringBuilder();	
		// A null separator defaults to a comma.
		if(p_separator == null)
		{
			p_separator = ",";
		}		
	
		if(s_log.isLoggable(Level.FINEST))
		{
			s_log.finest("generatePrincipalDisplayStr() original principals:" + p_collection.toArray());
		}
		
		Collection<? extends PrincipalInformation> filteredCollection = null;
		if(p_packGroups)
		{
			filteredCollection = packVirtualGroups(p_collection);
			
			if(s_log.isLoggable(Level.FINEST))
			{
				s_log.finest("generatePrincipalDisplayStr() packed principals:" + filteredCollection.toArray());
			}
		}
		else
		{
			filteredCollection = p_collection;
		}
		
		Iterator iterator = filteredCollection.iterator();
		
		while(iterator.hasNext())
		{
			PrincipalInformation principalInformation = (PrincipalInformation)iterator.next();		
			String distinguishedName = principalInformation.getDistinguishedName();
			
			if(s_log.isLoggable(Level.FINEST))
			{
				s_log.finest("generatePrincipalDisplayStr() distinguishedName:" + distinguishedName);
			}
			
			// Author, owner and creator placeholders are matched by DN string and shown with their
			// localised display names.
			if (distinguishedName != null && (distinguishedName.equals("author_user") ||
					distinguishedName.equals("owner_user") ||  distinguishedName.equals("creator_user")))
			{
				if(s_log.isLoggable(Level.FINEST))
				{					
					s_log.finest("generatePrincipalDisplayStr() mapVirtualUserDistinguishedNameToDisplayName(distinguishedName, locale):" + mapVirtualUserDistinguishedNameToDisplayName(distinguishedName, p_locale));
				}
				
				outputBuilder.append(mapVirtualUserDistinguishedNameToDisplayName(distinguishedName, p_locale));
			}
			else if(principalInformation instanceof VirtualPrincipal || principalInformation.getPrincipal() == null)
			{				
				if(p_locale != null)
				{		
					if(s_log.isLoggable(Level.FINEST))
					{					
						s_log.finest("generatePrincipalDisplayStr() principalInformation.getDisplayName(p_locale):" + principalInformation.getDisplayName(p_locale));
					}
					outputBuilder.append(principalInformation.getDisplayName(p_locale));		
				}
				else
				{
					if(s_log.isLoggable(Level.FINEST))
					{
						s_log.finest("generatePrincipalDisplayStr() principalInformation.getDisplayName():" + principalInformation.getDisplayName());
					}
					outputBuilder.append(principalInformation.getDisplayName());
				}
			}
			else
			{
				String displayValue;
				com.ibm.portal.um.Principal principal = principalInformation.getPrincipal();

				Object value = null;
				if(p_displayPropertyKey != null)
				{
					if(s_log.isLoggable(Level.FINEST))
					{
						s_log.finest("generatePrincipalDisplayStr() p_displayPropertyKey=" + p_displayPropertyKey);
					}
					// A property key reads that user attribute; if it is missing, "dn" falls back
					// to the DN and any other key to the display name.
					value = UserUtils.getUserAttribute(principal, p_displayPropertyKey);
					if(s_log.isLoggable(Level.FINEST))
					{
						s_log.finest("generatePrincipalDisplayStr() value=" + value);
					}
					
					if(value == null && p_displayPropertyKey.equals("dn"))
					{
						displayValue = principalInformation.getDistinguishedName();
						if(s_log.isLoggable(Level.FINEST))
						{
							s_log.finest("generatePrincipalDisplayStr() from distinguished name , displayValue:" + displayValue);
						}
					}
					else if(value == null)
					{
						displayValue = principalInformation.getDisplayName();
						if(s_log.isLoggable(Level.FINEST))
						{
							s_log.fine("generatePrincipalDisplayStr() principalInformation.getDisplayName()=displayValue:" + displayValue);
						}
					}
					else
					{
						displayValue = value.toString();
						if(s_log.isLoggable(Level.FINEST))
						{
							s_log.finest("generatePrincipalDisplayStr() value.toString()=displayValue:" + displayValue);
						}
					}
				}
				else
				{
					displayValue = principalInformation.getDisplayName();
					if(s_log.isLoggable(Level.FINEST))
					{
						s_log.finest("generatePrincipalDisplayStr() principalInformation.getDisplayName()=displayValue:" + displayValue);
					}
				}

				if(displayValue != null)
				{
					// A fully bracketed value has its brackets removed, e.g. "[Editors]" becomes
					// "Editors" and "[]" becomes an empty string.
					if(displayValue.startsWith("[") && displayValue.endsWith("]"))
					{
						// Strip the surrounding brackets
						int index = displayValue.lastIndexOf("]");
						if(index != -1)
						{
							displayValue = displayValue.substring(1,index);
						}
					}
				}
				
				if(s_log.isLoggable(Level.FINEST))
				{
					s_log.finest("generatePrincipalDisplayStr() displayValue:" + displayValue);
				}
				
				// If the principalInformation is User, and vCards are enabled override the displayValue
				if(principal instanceof User && p_isVCards)
				{					
					outputBuilder.append(generateVCardHTML(principalInformation.getMail(), displayValue, principalInformation.getDistinguishedName()));
				}
				else
				{
					outputBuilder.append(displayValue);
				}
			}
			
			// The separator goes only between entries, so the output never ends with one.
			if(iterator.hasNext() && p_separator != null)
			{
				outputBuilder.append(p_separator);
			}
			
			if(s_log.isLoggable(Level.FINEST))
			{
				s_log.finest("generatePrincipalDisplayStr() output string so far:" + outputBuilder.toString());
			}
		}
		
		if(s_log.isLoggable(Level.FINEST))
		{
			s_log.finest("generatePrincipalDisplayStr() final output :" + outputBuilder.toString());
		}
		
		return outputBuilder.toString();
	}
	
	public String mapVirtualUserDistinguishedNameToDisplayName(String distinguishedName, Locale p_locale)
	{
		String displayName = distinguishedName;
		
		// distinguishedName must not be null; any DN other than the three placeholders is returned
		// unchanged.
		if(distinguishedName.equals("author_user"))
		{
			displayName = getAuthorUser().getDisplayName(p_locale);
		}
		else if(distinguishedName.equals("owner_user"))
		{
			displayName = getOwnerUser().getDisplayName(p_locale);
		}
		else if(distinguishedName.equals("creator_user"))
		{
			displayName = getCreatorUser().getDisplayName(p_locale);
		}
		return displayName;
	}
	
	public String getPrincipalDN(final com.ibm.portal.um.Principal p_principal)
	{	
		long start = -1;
		
		if ( s_log.isLoggable(Level.FINER) ) {
			s_log.entering(UserManagementServiceImpl.class.getName(), "getPrincipalDN");
			start = System.currentTimeMillis();
		}		
		
		String result = null;
	
		if (p_principal != null) 
		{	
		    PrivilegedExceptionAction<String> action = new PrivilegedExceptionAction<String>()
			{
				public String run() throws Exception
			    {
				    // The identifier comes from the PUMA profile and is looked up as privileged; a
				    // lookup failure is logged at FINER and gives null, as does a null principal.
				    return WPSWCMServiceManager.getPumaHome().getProfile().getIdentifier(p_principal);
			    }
			};
			
			try
			{
			    result = AuthenticationUtils.runAsPrivileged(action);
			}
			catch(MemberNotFoundException mnfe)
			{
				if (s_log.isLoggable(Level.FINER))
				{
					s_log.log(Level.FINER, mnfe.getMessage(), mnfe);
				}
			}
			catch(UserManagementRepositoryException umre)
			{
				if (s_log.isLoggable(Level.FINER))
				{
					s_log.log(Level.FINER, umre.getMessage(), umre);
				}
			}
		}
				
		if ( s_log.isLoggable(Level.FINER) ) {
			s_log.finer("Time to getPrincipalDN = " + (System.currentTimeMillis() - start) + " ms");
			s_log.exiting(UserManagementServiceImpl.class.getName(), "getPrincipalDN", result);
		}
		
		return result;
		
	}
	
	public String getPrincipalMemberId(com.ibm.portal.um.Principal p_principal)
	{	
		if ( s_log.isLoggable(Level.FINER) ) {
			s_log.entering(UserManagementServiceImpl.class.getName(), "getPrincipalMemberId");
		}

		// Expects the principal's ObjectID to be an ExtIDImpl; any other type fails the cast with
		// ClassCastException.
		String result = ((ExtIDImpl)p_principal.getObjectID()).getReference();
		
		if ( s_log.isLoggable(Level.FINER) ) {
			s_log.exiting(UserManagementServiceImpl.class.getName(), "getPrincipalMemberId", result);
		}

		return result;
	}

	/**
	 * Returns a Java Principal wrapping the passed PrincipalInformation.
	 * @return the corresponding Java Principal for the passed PrincipalInformation, or null if none was passed.
	 */
	@Override
	public Principal getJavaPrincipalForPrincipal(PrincipalInformation p_principalInformation)
	{
		// Null in gives null out; otherwise a new wrapper whose equality follows the wrapped
		// PrincipalInformation.
		if (p_principalInformation == null)
		{
			return null;
		}

		return new PrincipalInfoWrapper(p_principalInformation);
	}

	/* (non-Javadoc)
	 * @see com.obvelix.connect.wmmcomms.UserManagementService#isValidForRealm(java.lang.String, java.lang.String)
	 */
	@Override
	public boolean isValidForRealm(String p_distinguished, String p_realmname) 
	{
		return Puma.isValidForRealm(p_distinguished, p_realmname);
	}

	@SuppressWarnings("unchecked")
	@Override
	public PrincipalInformation getUserInRealm(String p_userid, String p_realm) throws MemberNotFoundException,
            																	   UserManagementRepositoryException,
            																	   MissingAccessRightsException
	{
		List<User> users = Collections.emptyList();
		PrincipalInformation result = null;
		User user = null;
		
		try {
			// A repository failure is reported as MemberNotFoundException with the original
			// exception as its cause.
			users = UserUtils.getUsersById(p_userid);
		} catch (UserManagementRepositoryException ex) {
			throw new MemberNotFoundException(ex.getMessage(), ex);
		}
		
		if (users.size() > 0) {
			// With realm logic on, the user in the given realm is chosen and may be null; with it
			// off, the first match is taken whatever its realm.
			if (Puma.isRealmLogicEnabled()) {
				user = UserUtils.getUserInRealm(users, p_realm);
			} else {
				user = users.get(0);
			}
		}

		if (user != null) {
			result = PrincipalInformationManager.get(user);
		} else {
			throw new MemberNotFoundException(ResourceBundleUtils.getFormattedString("com.obvelix.connect.wmmcomms.usermanagement", "ERROR_USER_NOT_FOUND_BY_ID_1", new Object[] {p_userid}));
		}
		
		return result;
	}

	@SuppressWarnings("unchecked")
	@Override
	public PrincipalInformation getGroupInRealm(String p_groupid, String p_realm) throws MemberNotFoundException, 
    																					 UserManagementRepositoryException, MissingAccessRightsException 
	{
		List<Group> groups = Collections.emptyList();
		PrincipalInformation result = null;
		Group group = null;
		
		// Unlike getUserInRealm, repository exceptions from the group search are not converted and
		// reach the caller unchanged.
		groups = GroupUtils.getGroupsById(p_groupid);
		
		if (groups.size() > 0) {
			if (Puma.isRealmLogicEnabled()) {
				group = GroupUtils.getGroupInRealm(groups, p_realm);
			} else {
				group = groups.get(0);
			}
		}

		if (group != null) {
			result = PrincipalInformationManager.get(group);
		} else {
			throw new MemberNotFoundException(ResourceBundleUtils.getFormattedString("com.obvelix.connect.wmmcomms.usermanagement", "ERROR_GROUP_NOT_FOUND_BY_ID_1", new Object[] {p_groupid}));
		}
		
		return result;
	}
	
	@Override
	public com.ibm.portal.um.Principal findPrincipalByIdentifier(String p_dnOrCn) throws MemberNotFoundException {
		
		com.ibm.portal.um.Principal principal = null;
		
		// find the Principal 
		principal = UserUtils.findPrincipalByIdentifier(p_dnOrCn);
		
		if (principal == null) {
			throw new MemberNotFoundException(ResourceBundleUtils.getFormattedString("com.obvelix.connect.wmmcomms.usermanagement", "PRINCIPAL_COULD_NOT_BE_FOUND_1", new Object[] {p_dnOrCn}));
		}
		
		return principal;
	}
	
	/**
	 * The wrapper class for a PrincipalInformation so we can pass it out of this service as a Java Principal instance.
	 */
	private class PrincipalInfoWrapper implements java.security.Principal
	{
		/**
		 * Wrapped principal information; getName, equals and hashCode all delegate to it.
		 */
		private PrincipalInformation m_principalInfo;
		
		public PrincipalInfoWrapper(PrincipalInformation p_PrincipalInfo)
		{
			super();
			m_principalInfo = p_PrincipalInfo;
		}

		public String getName() 
		{
			return m_principalInfo.getName();
		}
		
		public PrincipalInformation getPrincipalInfo()
		{
			return m_principalInfo;
		}
		
		public User getUserByObjectID(ObjectID p_objectID) {
			User object = null;
			try
			{
				object = UserUtils.getUserByObjectID(p_objectID);
			}
			catch (MissingAccessRightsException e)
			{
				Trace.error(LOG_CLASS, e.getMessage(), e);
			}
			catch (MemberNotFoundException e)
			{
				Trace.error(LOG_CLASS, e.getMessage(), e);
			}
			catch (UserManagementRepositoryException e)
			{
				Trace.error(LOG_CLASS, e.getMessage(), e);
			}
			return object;
		}
		
		public boolean equals(Object p_otherObject)
		{
			// Equal when it is the same wrapper or another wrapper around equal
			// PrincipalInformation, which keeps equals consistent with hashCode.
			boolean result = this == p_otherObject;

			if (result == false && p_otherObject != null && p_otherObject instanceof PrincipalInfoWrapper)
			{
				PrincipalInfoWrapper piwp = (PrincipalInfoWrapper) p_otherObject;

				result = m_principalInfo.equals(piwp.getPrincipalInfo());
			}
			return result;
		}
		
		public int hashCode()
		{
			return m_principalInfo.hashCode();
		}
		
		public String toString() 
		{
			return "PrincipalWrapper: m_principal: " + m_principalInfo;
		}
	}
	
	/**
	 * <p>
	 * Obtains a set of credentials based on the WSSCredential Subject instance available in the
	 * caller Subject context. These credentials can be used typically for JCR authentication 
	 * through the Connect UserManagementService Credentials.
	 * </p>
	 * 
	 * @return JCR credentials associated with the caller Subject context or null if there is no
	 *         caller Subject or the user could not be retrieved
	 *         
	 * @throws IllegalStateException if there is not exactly one WSSCredential or it is unauthenticated
	 */
	protected Credentials getWSCredentials() {
		WorkspaceCredentials credentials = null;
		WSCredential wsCredential;
		Set<WSCredential> wsCredentials;
		
		try {
			// The caller subject comes from WebSphere; with no subject the method returns null
			// without an error.
			Subject subject = WSSubject.getCallerSubject();
			if ( null != subject ) {
				wsCredentials = subject.getPublicCredentials(WSCredential.class);
				// Exactly one WSCredential is accepted; none, several, or an unauthenticated one
				// raise IllegalStateException, which is not among the exceptions caught below and
				// so reaches getCurrentCredentials' caller.
				if ( wsCredentials.size() == 1 ) {
					wsCredential = wsCredentials.iterator().next();								
					if ( wsCredential.isUnauthenticated() ) {
						// reject unauthenticated call context
						credentials = null;
						throw new IllegalStateException("WSCredential has been marked as unauthenticated: " + wsCredential);
					}
					else {
						// successfully retrieved WSSCredential instance
						UserManagementService ums = WCMServiceManager.getService(UserManagementService.class);
						// The credential's unique security name is resolved as a DN through the
						// registered service's getUser(String); a lookup failure is logged at
						// SEVERE and null is returned.
						User user = ums.getUser(wsCredential.getUniqueSecurityName());
						credentials = new WorkspaceCredentials(user);					
					}
				}
				else {
					throw new IllegalStateException("There should only be a one WSSCredential instance. Detected instances: " + wsCredentials.size());
				}
			}
		} 
		catch (WSSecurityException e) 
		{		
			s_log.log(Level.SEVERE, e.getMessage(), e);
		} 
		catch (CredentialExpiredException e) 
		{
			s_log.log(Level.SEVERE, e.getMessage(), e);
		} 
		catch (MissingAccessRightsException e) 
		{
			s_log.log(Level.SEVERE, e.getMessage(), e);
		} 
		catch (MemberNotFoundException e) 
		{
			s_log.log(Level.SEVERE, e.getMessage(), e);
		} 
		catch (UserManagementRepositoryException e) 
		{
			s_log.log(Level.SEVERE, e.getMessage(), e);
		} 

		return credentials;
	}
}
