package com.ibm.workplace.wcm.api;

import com.selmevio.pluto.security.AccessContext;
import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;
import com.ibm.workplace.wcm.api.security.Access;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.repository.PACService;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.services.repository.security.AccessRole;
import com.ibm.workplace.wcm.services.repository.security.PacAccessChecker;
import com.ibm.workplace.wcm.util.log.Trace;
import com.obvelix.connect.wmmcomms.PrincipalInformation;

/**
 * <p>This utility class is helpful when working with mapping between WCM API constants and
 * associated classes/values in the WCM Core.</p>
 */
public class WCM_APISecurityUtils
{
	private PACService m_pacService;

	/**
	 * Constructor.
	 */
	public WCM_APISecurityUtils()
	{
		// The service is looked up once per instance, and every check through the context overload
		// uses it until setPacService replaces it.
		m_pacService = WCMServiceManager.getService(PACService.class);
	}

	/**
	 * Replaces the PACService used for permission checks.
	 * @param p_pacService the PACService implementation to be used in place of the currently
	 *        installed PACService implementation.
	 */
	void setPacService(PACService p_pacService)
	{
		m_pacService = p_pacService;
	}

	/**
	 * <p>This method uses the access context of the user's workspace to determine if the
	 * user has access to the document the p_id param represents.</p>
	 * 
	 * @param p_id the id of the document.
	 * @param p_user the UserProfile to check security for.
	 * @param p_securityAccessType a key that identifies the access rights to check: 0 user,
	 *        1 contributor, 2 editor, 4 manager, 5 approver. Any other value yields false.
	 * @param p_workspace the workspace passed on to the access context check.
	 * @return true if the user has the requested access.
	 * @throws OperationFailedException if the permission check fails.
	 */
	boolean hasAccess(DocumentId p_id, UserProfile p_user, int p_securityAccessType, WCM_Workspace p_workspace) throws OperationFailedException
	{
		boolean hasAccess = false;

		// Only 0, 1, 2, 4 and 5 pick a context, and 3 or any other value falls through to false.
		// Each branch casts p_user to WCM_UserProfile, so another UserProfile type throws
		// ClassCastException rather than returning false.
		if (p_securityAccessType == 0)
		{
			WCM_UserProfile m_user = (WCM_UserProfile) p_user;
			AccessContext m_access = m_user.getWorkspace().getUserAccessContext();
			// p_workspace is passed along, but the overload below ignores it, so only the context
			// of the user's own workspace decides.
			hasAccess = hasAccess(p_id, m_access, p_workspace);

		} else if (p_securityAccessType == 1)
		{
			WCM_UserProfile m_user = (WCM_UserProfile) p_user;
			AccessContext m_access = m_user.getWorkspace().getContributorAccessContext();
			hasAccess = hasAccess(p_id, m_access, p_workspace);

		} else if (p_securityAccessType == 2)
		{
			WCM_UserProfile m_user = (WCM_UserProfile) p_user;
			AccessContext m_access = m_user.getWorkspace().getEditorAccessContext();
			hasAccess = hasAccess(p_id, m_access, p_workspace);

		} else if (p_securityAccessType == 4)
		{
			WCM_UserProfile m_user = (WCM_UserProfile) p_user;
			AccessContext m_access = m_user.getWorkspace().getManagerAccessContext();
			hasAccess = hasAccess(p_id, m_access, p_workspace);

		} else if (p_securityAccessType == 5)
		{
			WCM_UserProfile m_user = (WCM_UserProfile) p_user;
			AccessContext m_access = m_user.getWorkspace().getApproverAccessContext();
			hasAccess = hasAccess(p_id, m_access, p_workspace);
		}

		return hasAccess;
	}

	/**
	 * <p>This method determines if the user has the given access to the document the p_id
	 * param represents.</p>
	 * 
	 * @param p_id the id of the document.
	 * @param p_user the UserProfile to check security for.
	 * @param p_access the access rights to check.
	 * @return true if the user has the requested access.
	 * @throws OperationFailedException if the access check fails.
	 */
	public boolean hasAccess(final DocumentId<?> p_id, final UserProfile p_user, final Access p_access)
			throws OperationFailedException
	{
		return (hasAccessBody(p_id, p_user, p_access));
	}

	/*
	 * The body of hasAccess(). See hasAccess() above for full processing details.
	 */
	private static boolean hasAccessBody(final DocumentId p_id, final UserProfile p_user, final Access p_access)
			throws OperationFailedException
	{
		Object[] parms =
				{ p_id, p_user, p_access };

		Trace.entering(LOG_CLASS, "hasAccess", parms);

		boolean hasAccess = false;
		try
		{
			WCM_UserProfile user = (WCM_UserProfile) p_user;
			PrincipalInformation pi = user.getUser();
			// getAccessRole returns null for an Access value it does not map, so the next line
			// then fails and is wrapped below.
			AccessRole access = getAccessRole(p_access);
			PacAccessChecker checker = access.access();
			hasAccess = checker.hasAccess(pi, p_id.getId());

		} catch (Exception ex)
		{
			// Every failure in the block above, including a failed cast of p_user or a null role,
			// reaches the caller as an OperationFailedException with an empty message, and the
			// exiting trace below is then skipped.
			throw new OperationFailedException("", ex);
		}

		Trace.exiting(LOG_CLASS, "hasAccess", hasAccess);

		return (hasAccess);
	}

	/**
	 * <p>This method evaluates whether the access context p_access grants permission on the
	 * WCM document the p_id parameter represents.</p>
	 * 
	 * @param p_id the id of the document.
	 * @param p_access the Access Context to evaluate.
	 * @param p_workspace not used by the check.
	 * @return true if the permission is granted.
	 * @throws OperationFailedException if the repository check fails.
	 */
	boolean hasAccess(DocumentId p_id, AccessContext p_access, WCM_Workspace p_workspace) throws OperationFailedException
	{
		boolean hasAccess = false;
		// A null p_id throws NullPointerException here, before the try, so it is not wrapped.
		String id = p_id.getId();
		try
		{
			hasAccess = m_pacService.hasPermission(id, p_access);

		} catch (RepositoryException e)
		{
			// Only RepositoryException is wrapped here, keeping its message; runtime exceptions
			// from the service propagate unchanged.
			throw new OperationFailedException(e.getMessage(), e);
		}
		return hasAccess;
	}

	/**
	 * Maps an API access level to the corresponding core access role.
	 * 
	 * @param p_access the API access level.
	 * @return the matching access role, or null if there is none.
	 */
	public static AccessRole getAccessRole(Access p_access)
	{
		return (getAccessRoleBody(p_access));
	}

	/*
	 * The body of getAccessRole(). See getAccessRole() above for full processing details.
	 */
	private static AccessRole getAccessRoleBody(final Access p_access)
	{
		// Stays null for any Access constant without a case below.
		AccessRole result = null;

		// Switching on a null enum throws NullPointerException, so a null p_access never reaches
		// the null result.
		switch (p_access)
		{
			case USER:
				result = AccessRole.User;
				break;
			case CONTRIBUTOR:
				result = AccessRole.Contributor;
				break;
			case EDITOR:
				result = AccessRole.Editor;
				break;
			case MANAGER:
				result = AccessRole.Manager;
				break;
			case APPROVER:
				result = AccessRole.Approver;
				break;
			case REVIEWER:
				result = AccessRole.Reviewer;
				break;
			case DRAFT_CREATOR:
				result = AccessRole.DraftCreator;
				break;
			case PRIVILEGED_USER:
				result = AccessRole.PrivilegedUser;
				break;
			case MARKUP_EDITOR:
				result = AccessRole.MarkupEditor;
				break;
			case SECURITY_ADMINISTRATOR:
				result = AccessRole.SecurityAdmin;
				break;
			case ADMINISTRATOR:
				result = AccessRole.Admin;
				break;
		}

		return (result);
	}

	private static final Class<?> LOG_CLASS = WCM_APISecurityUtils.class;

}
