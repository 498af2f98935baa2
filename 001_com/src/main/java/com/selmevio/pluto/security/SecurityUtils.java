package com.selmevio.pluto.security;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.renderer.PlutoRenderer;
import com.selmevio.util.ResourceBundleUtils;
import com.selmevio.versioncontrol.VersioningControl;
import com.ibm.workplace.wcm.WCMCoreMessages;
import com.ibm.workplace.wcm.factory.WPSWCMServiceManager;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.ac.ActionSetI;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.library.LibraryService;
import com.ibm.workplace.wcm.services.repository.PACService;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.AuthorizationDataException;
import com.obvelix.connect.wmmcomms.PrincipalInformation;
import com.obvelix.connect.wmmcomms.PrivilegedPrincipal;
import com.obvelix.connect.wmmcomms.UserManagementService;
import com.obvelix.connect.wmmcomms.exception.MemberNotFoundException;
import com.obvelix.connect.wmmcomms.exception.UserManagementRepositoryException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Provides access control related utility methods.
 * 
 */
public class SecurityUtils
{
	
	/**
	 * The trace / message logger.
	 */
	private final static Logger s_log = WCMLogger.getLogger(SecurityUtils.class);

	/**
	 * WebSphere ACPrincipal of the anonymous user.
	 */
	private static ACPrincipal S_ANONYMOUS_USER_AC_PRINCIPAL;
	
    /**
     * If the principal cannot be created, the error is logged, the field keeps its default null
     * value and class loading still completes. isSecured(String) passes this field straight to
     * hasPermission.
     */
    static
    {
    	try
    	{
    		// Initialize the ACPrincipal of the anonymous user.
    		S_ANONYMOUS_USER_AC_PRINCIPAL = 
    			WPSWCMServiceManager
    			.getACManager()
    			.getAccessControl()
    			.createPrincipal(WCMServiceManager.getService(UserManagementService.class).getAnonymousUser().getPrincipal().getObjectID());
    	}
    	catch (AuthorizationDataException ade)
    	{
    		SecurityUtils.s_log.log(Level.SEVERE, ade.getMessage(), ade);
    	}
    }

	/**
	 * Static utility methods only.
	 */
	private SecurityUtils()
	{
	}

	/**
	 * @param p_group User Group
	 * @param p_principals User Set
	 */
	public static void generateUniqueUserSet(final Collection<PrincipalInformation> p_group, final Collection<PrincipalInformation> p_principals)
	{
		// Shared across the whole recursion; it holds every group already expanded.
		final Set<PrincipalInformation> visitedGroups = new HashSet<PrincipalInformation>(); // ensure any circular group reference does not lead to infinite recursion
		SecurityUtils.generateSafeUniqueUserSet(p_group, p_principals, visitedGroups);
	}


	/**
	 * @param p_group User Group
	 * @param p_principals User Set
	 * @param p_visitedGroups Groups already expanded
	 */
	private static void generateSafeUniqueUserSet(final Collection<PrincipalInformation> p_group, final Collection<PrincipalInformation> p_principals, Set<PrincipalInformation> p_visitedGroups)
	{
		final Iterator<PrincipalInformation> princ = p_group.iterator();

		PrincipalInformation oPrinc = null;
		List<PrincipalInformation> u;

		u = new ArrayList<PrincipalInformation>();

		while (princ.hasNext())
		{
			oPrinc = princ.next();

			// A user already in the result set is not added again. A principal that is neither a
			// user nor an unvisited group is ignored.
			if (oPrinc.isUser() && !p_principals.contains(oPrinc))
			{
				p_principals.add(oPrinc);
			}
			else if (oPrinc.isGroup() && !p_visitedGroups.contains(oPrinc))
			{
				// The group is marked visited before its members are expanded, so a group that
				// contains itself, directly or through other groups, stops the recursion instead
				// of looping.
				p_visitedGroups.add(oPrinc);
				
				try
				{
					u = WCMServiceManager.getService(UserManagementService.class).principalToPrincipalInformationList(WCMServiceManager.getService(UserManagementService.class).getUsersForGroup(oPrinc, false));
					u.addAll(WCMServiceManager.getService(UserManagementService.class).principalToPrincipalInformationList(WCMServiceManager.getService(UserManagementService.class).getGroupsForPrincipalInformation(oPrinc, false)));
				}
				catch (MemberNotFoundException mnfe)
				{
					if (SecurityUtils.s_log.isLoggable(Level.WARNING))
					{
						final String param = oPrinc.getDisplayName();
						final String message = WCMCoreMessages.MEMBER_COULD_NOT_BE_FOUND_2.formatMessage(Locale.getDefault(), new Object[] { param, mnfe.getMessage() });
						SecurityUtils.s_log.warning(message);
					}
				}
				catch (UserManagementRepositoryException umre)
				{
					if (SecurityUtils.s_log.isLoggable(Level.WARNING))
					{
						SecurityUtils.s_log.warning(ResourceBundleUtils.getFormattedString("com.obvelix.connect.wmmcomms.usermanagement", "ERROR_CONNECTING_TO_REPOSITORY_2", new Object[] { umre.getMessage(), oPrinc.getDisplayName() }));
					}
				}

				// Recurse over the member users and subgroups fetched above. Users land in
				// p_principals, and subgroups are expanded in turn.
				SecurityUtils.generateSafeUniqueUserSet(u, p_principals, p_visitedGroups);
			}
		}
	}

	/**
	 * Checks whether the <code>Object</code> passed has been locked for editing within the session.
	 * 
	 * @param p_bus the object to check
	 * 
	 * @return true if locked, false otherwise
	 */
	public static boolean isLocked(final Controllable p_bus)
	{
		LockControl lc = null;
		boolean rc = false;

		lc = p_bus.getControl(LockControl.class);
		// An object without a LockControl is reported as unlocked.
		if (lc != null)
		{
			rc = lc.isLocked();
		}

		return rc;
	}

	/**
	 * Gets a new AccessContext.
	 * 
	 * @param p_accessProfile The AccessProfile
	 * @return A new AccessContext
	 */
	public static AccessContext getCachedAccessContext(final int p_accessProfile)
	{
		// Each call builds a new AccessContext for the current principal; nothing is cached here.
		return new AccessContext(WCMServiceManager.getService(UserManagementService.class).getCurrentPrincipalInfo(), p_accessProfile);
	}
	
	/**
	 * @param p_accessRole The access level required (-1 for none)
	 * @param p_businessObject The object in question
	 * @return boolean The result
	 */
	public static boolean isUnsecure(final int p_accessRole, final Controllable p_businessObject)
	{
		boolean rc = false;
		
		// An object without a SecurityControl is never access controlled. A role of -1 means no
		// level is required, so both cases count as unsecure.
		if (!p_businessObject.containsControl(SecurityControl.class))
		{
			rc = true;
		}
		else if (p_accessRole == -1)
		{
			rc = true;
		}
		else
		{
			ActionSetI actionSet = 
				WCMServiceManager.getService(PACService.class).getActionSetForSecurityRole(p_accessRole);
			
			Collection<PrincipalInformation> principalInformation =
				WCMServiceManager.getService(PACService.class).getPrincipalInformationsForId(p_businessObject.extractReference().getID(), actionSet);

			// The object is also unsecure when the all-users group or the anonymous user holds the
			// required role on it.
			if (principalInformation.contains(WCMServiceManager.getService(UserManagementService.class).getAllUsersGroup()))
			{
				rc = true;
			}
			else if (principalInformation.contains(WCMServiceManager.getService(UserManagementService.class).getAnonymousUser()))
			{
				rc = true;
			}
		}
		
		return rc;
	}

	/**
	 * Determines whether this <code>AccessContext</code> can access the <code>Object</code> for which it was created.
	 * 
	 * @param p_accessContext The <code>AccessContext</code> describing the current security access.
	 * @param p_bus The object to check
	 * 
	 * @return boolean true if accessible, false otherwise
	 */
	public static boolean isAccessible(final AccessContext p_accessContext, final Controllable p_bus)
	{
		if (SecurityUtils.s_log.isLoggable(Level.FINEST))
		{
			SecurityUtils.s_log.entering(SecurityUtils.class.getName(), "isAccessible(AccessContext, Controllable)", new Object[] { p_accessContext, p_bus });
		}

		boolean rc = false;

		// Privileged principals are granted at once. This return skips the exiting trace below.
		if (p_accessContext.getAccessor() instanceof PrivilegedPrincipal)
		{
			return true;
		}
		else
		{
			IdentityReference ir = p_bus.extractReference();
			
			// A version is checked against the item it belongs to: the original item's ID, or the
			// deletion summary's UUID once the item has been deleted.
			if (!p_bus.isVersion())
			{
				final String uuid = ir.getID();
				
				if (SecurityUtils.s_log.isLoggable(Level.FINEST))
				{
					SecurityUtils.s_log.log(Level.FINEST, "Checking for access on item: " + uuid);
				}
				
				rc = SecurityUtils.isAccessible(p_accessContext, uuid, p_bus.getLibrary());
			}
			else
			{
				final VersioningControl vc = p_bus.getControl(VersioningControl.class);
			
				// A version without VersioningControl leaves rc false, so access is denied.
				if (vc != null)
				{
					if (vc.getDeletionSummary() == null)
					{
						rc = SecurityUtils.isAccessible(p_accessContext, vc.getOriginalIdentityReference().getID(), p_bus.getLibrary());
					}
					else
					{
						rc = SecurityUtils.isAccessible(p_accessContext, vc.getDeletionSummary().getUuid(), p_bus.getLibrary());
					}
				}
			}
		}
		
		if (SecurityUtils.s_log.isLoggable(Level.FINEST))
		{
			SecurityUtils.s_log.exiting(SecurityUtils.class.getName(), "isAccessible(AccessContext, Controllable)", new Boolean(rc));
		}
		
		return rc;
	}

	/**
	 * Determines whether this <code>AccessContext</code> can access the specified application entity.
	 * 
	 * @param p_accessContext The <code>AccessContext</code> describing the current security access.
	 * @param p_id The UUID of the item in question
	 * @param p_library The <code>Library</code> in which the item is contained.
	 * 
	 * @return boolean true if accessible, false otherwise
	 */
	public static boolean isAccessible(final AccessContext p_accessContext, final String p_id, final Library p_library)
	{
		boolean rc = false;
		
		try
		{
			// While rendering, only the permission on the item itself is checked.
			if (!PlutoRenderer.isRendering())
			{
				rc = SecurityUtils.isSuperUser(p_accessContext, p_library) || WCMServiceManager.getService(PACService.class).hasPermission(p_id, p_accessContext);
			}
			else
			{
				rc = WCMServiceManager.getService(PACService.class).hasPermission(p_id, p_accessContext);
			}
		}
		catch (RepositoryException re)
		{
			if (SecurityUtils.s_log.isLoggable(Level.FINE))
			{
				SecurityUtils.s_log.log(Level.FINE, re.getMessage(), re);
			}
		}

		return rc;
	}
	
	/**
	 * @param p_context The AccessContext
	 * @param p_allowedUsersAndGroups The allowed users and groups.
	 * @param p_library The library in which the item exists
	 * @return <code>boolean</code> Whether we are a member of the supplied set
 	 */
	public static boolean isAccessible(final AccessContext p_context, final Set<PrincipalInformation> p_allowedUsersAndGroups, final Library p_library)
	{
		if (SecurityUtils.s_log.isLoggable(Level.FINEST))
		{
			SecurityUtils.s_log.log(Level.FINEST, "Checking accessContext.getAccessor()=" + p_context.getAccessor());
			SecurityUtils.s_log.log(Level.FINEST, "Checking accessSet=" + p_allowedUsersAndGroups);
			SecurityUtils.s_log.log(Level.FINEST, "Checking p_library=" + p_library);
		}

		boolean rc = false;
		
		// The cheap set lookups come first. The super-user check and the group membership lookup
		// only run when these miss.
		if (p_allowedUsersAndGroups.contains(p_context.getAccessor()))
		{
			if (SecurityUtils.s_log.isLoggable(Level.FINEST))
			{
				SecurityUtils.s_log.log(Level.FINEST, "Granted as accessSet contains " + p_context.getAccessor());
			}
			
			rc = true;
		}
		else if (p_allowedUsersAndGroups.contains(WCMServiceManager.getService(UserManagementService.class).getAllUsersGroup()))
		{
			if (SecurityUtils.s_log.isLoggable(Level.FINEST))
			{
				SecurityUtils.s_log.log(Level.FINEST, "Granted as all user group");
			}
			
			rc = true;
		}
		else if (p_allowedUsersAndGroups.contains(WCMServiceManager.getService(UserManagementService.class).getAnonymousUser()))
		{
			if (SecurityUtils.s_log.isLoggable(Level.FINEST))
			{
				SecurityUtils.s_log.log(Level.FINEST, "Granted as anonymous user");
			}

			rc = true;
		}
		else if (SecurityUtils.isSuperUser(p_context, p_library))
		{
			// no need to check against the access set if we are super user
			if (SecurityUtils.s_log.isLoggable(Level.FINEST))
			{
				SecurityUtils.s_log.log(Level.FINEST, "Granted as priviledged");
			}

			rc = true;
		}
		else if (!p_allowedUsersAndGroups.isEmpty())
		{
			try
			{
				// Determine whether we need to grant at a group level
				if (SecurityUtils.s_log.isLoggable(Level.FINEST))
				{
					SecurityUtils.s_log.log(Level.FINEST, "Calling isMember()..");
				}

				rc = SecurityUtils.isMember(p_allowedUsersAndGroups, p_context);
			}
			catch (MemberNotFoundException mnfe)
			{
				rc = false;
			}
			catch (UserManagementRepositoryException umre)
			{
				rc = false;
			}
		}

		if (SecurityUtils.s_log.isLoggable(Level.FINEST))
		{
			SecurityUtils.s_log.log(Level.FINEST, "Final accessGranted=" + rc);
		}
		
		return rc;
	}

	private static boolean isMember(final Set<PrincipalInformation> p_allowedUsersAndGroups, final AccessContext p_context) throws MemberNotFoundException, UserManagementRepositoryException
	{
		return WCMServiceManager.getService(UserManagementService.class).isMember(p_allowedUsersAndGroups, p_context.getAccessor(), p_context.getAccessProfile());
	}

	/**
	 * @param p_context The AccessContext
	 * @param p_library The library in question
	 * @return boolean Whether we are super user
	 */
	public static boolean isSuperUser(final AccessContext p_context, final Library p_library)
	{
		boolean rc = false;
		
		if (p_context.getAccessor() instanceof PrivilegedPrincipal)
		{
			rc = true;
		}
		else if (p_context.getAccessProfile() != null)
		{
			if (p_library != null)
			{
				// Ask the access profile whether we administer this library.
				rc = p_context.getAccessProfile().isAdministrator(p_context, p_library.getId());
			}
			else
			{
				// Without a library, check administrator permission on the content root.
				
				LibraryService service = WCMServiceManager.getService(LibraryService.class);
				
				try
				{
					// UUID of the content root.
					String contentRoot = service.getContentRootUuid(ServiceLayerManager.getWorkspaceManager().getSystemWorkspace());
					
					// Are we an administrator for this content root?
					rc = WCMServiceManager.getService(PACService.class).hasAdministratorPermission(contentRoot, p_context);
				}
				catch (RepositoryException re)
				{
					if (SecurityUtils.s_log.isLoggable(Level.FINE))
					{
						SecurityUtils.s_log.log(Level.FINE, re.getMessage(), re);
					}
				}
			}
		}

		return rc;
	}
	
	/**
	 * @param p_bus The <code>Controllable</code> to check
	 * @return <code>boolean</code> Whether the anonymous user lacks user access to the object.
	 */
	public static boolean isSecured(Controllable p_bus)
	{
		IdentityReference ir = p_bus.extractReference();
		
		// An object without an identity reference cannot be looked up, so it is rejected.
		if (ir == null)
		{
			throw new IllegalArgumentException();
		}
		
		return SecurityUtils.isSecured(ir.getID()); 
	}
	
	/**
	 * @param p_uuid The UUID of the item to check
	 * @return <code>boolean</code> Whether the anonymous user lacks user access to the object.
	 */
	public static boolean isSecured(String p_uuid)
	{
		// Starts as true, so a repository failure reports the item as secured.
		boolean result = true;
		
		try
		{
			// The item is unsecured only when the anonymous user holds the user action set on it.
			if (WCMServiceManager.getService(PACService.class).hasPermission(p_uuid, SecurityUtils.S_ANONYMOUS_USER_AC_PRINCIPAL, WCMServiceManager.getService(PACService.class).getUserActionSet()))
			{
				result = false;
			}
		}
		catch (RepositoryException re)
		{
			if (SecurityUtils.s_log.isLoggable(Level.FINE))
			{
				SecurityUtils.s_log.log(Level.FINE, re.getMessage(), re);
			}
		}
		
		return result;
	}
}
