/*
 * Builds repository login credentials for a portal user. The principal DN comes from the
 * user-management service and goes to the superclass with a null second argument, while the user
 * object is kept for getUser. The two longer constructors chain to the first one and then store
 * the resource, and also the action, as attributes under the path-checking keys.
 */
package com.ibm.icm.jcr;

import com.ibm.portal.ObjectID;
import com.ibm.portal.um.User;
import com.ibm.workplace.wcm.factory.WPSWCMServiceManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.ibm.wps.ac.Action;
import com.obvelix.connect.wmmcomms.UserManagementService;

import java.util.logging.Level;
import java.util.logging.Logger;

public class WorkspaceCredentials extends AbstractCredentials implements WPSCredentials
{
	private static final transient Logger s_log = WCMLogger.getLogger(WorkspaceCredentials.class);
	private static final String CLASSNAME = WorkspaceCredentials.class.getName();

	/**
	 * Set once by the base constructor and returned as is by getUser, so the credentials always
	 * answer with the user they were built for.
	 */
	private final User m_user;
	private static final long serialVersionUID = -3082704730385521835L;

	

	public WorkspaceCredentials (User user)
	{
		super(WCMServiceManager.getService(UserManagementService.class).getPrincipalDN(user), null);
		m_user = user;		
	}
	
	public WorkspaceCredentials (User user, ObjectID resource)
	{
		this(user);
		
		// Add resources to scope access
		WPSWCMServiceManager.getACManager();
		setAttribute("SETTING_PATH_CHECKING_ROOT_RESOURCE", resource);
		
	}
	
	public WorkspaceCredentials (User user, ObjectID resource, Action action)
	{
		this(user);
		
		// Add resources to scope access
		WPSWCMServiceManager.getACManager();
		setAttribute("SETTING_PATH_CHECKING_ROOT_RESOURCE", resource);
		WPSWCMServiceManager.getACManager();
		setAttribute("SETTING_PATH_CHECKING_ACTION", action);
	}

	final public User getUser()
	{
		// Entry and exit are logged together, and only at FINER, because the method just returns
		// the field.
		if (s_log.isLoggable(Level.FINER))
		{
			s_log.entering(CLASSNAME, "getUser");
			s_log.exiting(CLASSNAME, "getUser", m_user);
		}
		
		return m_user;
	}
}
