package com.ibm.workplace.wcm.services.repository;

import com.ibm.portal.um.User;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.wmmcomms.UserManagementService;

import java.security.PrivilegedExceptionAction;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A utility class to perform an action as the user returned by getContext.
 * It will log into the workspace as that user, switch to it and return the
 * runAsUser method.
 * 
 */
public abstract class PrivilegedUserExceptionAction<T> implements PrivilegedExceptionAction<T>
{
	private static Logger s_log = WCMLogger.getLogger(PrivilegedUserExceptionAction.class);
	
    /**
     * When set, this is the user restored after the action, not the user the action runs as.
     * getContext() chooses the run-as user.
     */
    protected User m_user = null;
    
	public PrivilegedUserExceptionAction()
	{
		// nop
	}
	
	public PrivilegedUserExceptionAction(User user)
	{
		super();
		m_user = user;
	}

	@Override
	public T run() throws Exception
	{
        if (s_log.isLoggable(Level.FINER))
            s_log.entering(PrivilegedUserExceptionAction.class.getName(), "run");
        
        // cache the old context
        User oldUser = null;
        
        // the user to restore afterwards: the given user, otherwise the current one
        if (m_user != null) 
        {
    		oldUser = m_user;
  		} 
        else
        {
        	oldUser = WCMServiceManager.getService(UserManagementService.class).getCurrentUser();
        }
        // getContext() is called twice in each run, so implementations should return the same
        // user every time.
        ServiceLayerManager.getWorkspaceManager().login(getContext());
        
        // Stays unassigned if runAsUser throws. The exception then propagates after the finally
        // block.
        T t = null;
		try
		{
			WCMServiceManager.getService(UserManagementService.class).setCurrentUser(getContext());

			t = runAsUser();
		}
		finally
		{        
            // A null oldUser clears the run-as user again, so a thread that had no current user
            // is left with none.
            ServiceLayerManager.getWorkspaceManager().logout();
            WCMServiceManager.getService(UserManagementService.class).setCurrentUser(oldUser);
		}
		// Skipped when runAsUser throws, so the trace then has no matching exit.
		if (s_log.isLoggable(Level.FINER))
			s_log.exiting(PrivilegedUserExceptionAction.class.getName(), "run");
		
		return t;
	}
	 
	/**
	 * return the context (user) to run as within the method
	 * @return the user to run as
	 */
    abstract public User getContext();
    
	/**
	 * Perform the action as the context user.
	 */
	abstract public T runAsUser() throws Exception;
}
