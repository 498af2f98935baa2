package com.ibm.workplace.wcm.services.repository;

import com.ibm.portal.um.User;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.wmmcomms.PrincipalInformation;
import com.obvelix.connect.wmmcomms.UserManagementService;
import com.obvelix.connect.wmmcomms.exception.MemberNotFoundException;
import com.obvelix.connect.wmmcomms.exception.MissingAccessRightsException;
import com.obvelix.connect.wmmcomms.exception.UserManagementRepositoryException;

import java.security.PrivilegedExceptionAction;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A utility class to perform an action that requires Admin priviledges.
 * It will masquerade as the portal administrator and return the runAsAdmin
 * method.
 * 
 */
public abstract class PrivilegedAdminExceptionAction<T> implements PrivilegedExceptionAction<T>
{
	private static Logger s_log = WCMLogger.getLogger(PrivilegedAdminExceptionAction.class);
	/**
	 * Shared by all instances and filled on the first successful lookup. It stays null after a
	 * failed lookup, so the next call tries again. It is a plain static, so concurrent first calls
	 * may each do the lookup.
	 */
	private static User s_adminUser = null;

	public PrivilegedAdminExceptionAction()
	{
		// nop
	}

	@Override
	public T run() throws Exception
	{
        // Stays null when already within runAs, and the finally block then restores nothing.
        User oldUser = null;
        
        // within runAs the current user is not switched
        if (!WCMServiceManager.getService(PACService.class).isExecutingWithinRunAs())
        {
            // cache the old context
            oldUser = WCMServiceManager.getService(UserManagementService.class).getCurrentUser();
    
            WCMServiceManager.getService(UserManagementService.class).setCurrentUser(getContext());
        }
        
		// The finally block puts the previous user back even when runAsAdmin throws. The runAs
		// state is checked again there, and nothing is restored if no previous user was captured.
		try
		{
			return runAsAdmin();
		}
		finally
		{        
            // within runAs the current user is not restored
            if (!WCMServiceManager.getService(PACService.class).isExecutingWithinRunAs() && oldUser != null)
            {
                WCMServiceManager.getService(UserManagementService.class).setCurrentUser(oldUser);
            }
		}
	}
	 
	/**
	 * return the context to run as (Admin) within the method
	 * @return the portal administrator user, or null if it could not be looked up
	 */
    public User getContext()
    {
        // Once an admin user is cached, later calls skip the user-management lookup.
        if (s_adminUser == null)
        {
            try
            {
                PrincipalInformation portalAdmin = WCMServiceManager.getService(UserManagementService.class).getPortalAdministratorPrincipal();

                s_adminUser = WCMServiceManager.getService(UserManagementService.class).getUser(portalAdmin.getDistinguishedName());  
            }
            catch (MissingAccessRightsException e)
            {
                // The three lookup failures are only logged. getContext then returns null, and
                // run() passes that null to setCurrentUser.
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
            
        }
        
        return s_adminUser;
    }

	/**
	 * Perform the action as the administrator.
	 */
	abstract public T runAsAdmin() throws Exception;
}
