/*
 * A scheduler job that publishes one project at a given date. The job's id is the project
 * identity's ID, and its namespace is the class name, extended with the virtual portal's unique ID
 * when a portal context is given. Cancelling therefore needs the same portal context that was used
 * at construction. runWork publishes as the stored user, falling back to the portal administrator,
 * and logs failures instead of throwing. Equality and hashing depend only on the project id.
 */
package com.selmevio.pluto.workflow.actions;

import com.selmevio.identity.IdentityReference;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.project.ProjectService;
import com.ibm.workplace.wcm.services.vp.VirtualPortalContext;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.ibm.workplace.wcm.util.scheduler.AbstractSchedulable;
import com.ibm.workplace.wcm.util.scheduler.SchedulerException;
import com.ibm.workplace.wcm.util.scheduler.service.SchedulerService;
import com.obvelix.connect.wmmcomms.PrincipalInformation;
import com.obvelix.connect.wmmcomms.UserManagementService;

import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

public class PublishProjectSchedulable extends AbstractSchedulable
{
	private static final long serialVersionUID = 1L;

	// Logger
	private static final Logger s_log =
		WCMLogger.getLogger(PublishProjectSchedulable.class);

	private final IdentityReference	m_projectId;
		
	public static String PROJECT_SCHEDULABLE_NAMESPACE = PublishProjectSchedulable.class.getName();
	
	public static int cancelPublishProjectSchedulable(IdentityReference ref, VirtualPortalContext vpCtx) throws SchedulerException
	{
		 SchedulerService sService = WCMServiceManager.getService(SchedulerService.class);
		 // Rebuilds the namespace with genNamespace, so a null context only matches jobs that were
		 // created without a context. The int result comes straight from the scheduler.
		 return sService.cancel(genNamespace(vpCtx),ref.getID());
	}
	
	//User which is publishing the project. Sometimes it will be the user requesting the publish of
	//the future project and sometimes it will be admin in case scheduler is publishing
	public PrincipalInformation	m_user = null;	 					
	
	public PublishProjectSchedulable(IdentityReference id, Date date, PrincipalInformation user, VirtualPortalContext vpCtx)
	{
		// Example: with portal unique ID "vp1", the namespace is this class's name followed by
		// "_vp1"; with a null context it is the bare class name.
		super(genNamespace(vpCtx), id.getID(), date);				
		m_projectId = id;
		m_user = user;
		if (vpCtx != null)
		{
			setVpContextID(vpCtx.getObjectID());
		}
	}

	private static String genNamespace(VirtualPortalContext vpCtx)
	{
		String namespace = PROJECT_SCHEDULABLE_NAMESPACE;
		if (vpCtx != null)
		{
			namespace = PROJECT_SCHEDULABLE_NAMESPACE + "_" + vpCtx.getUniqueID();
		}
		return namespace;
	}

	public void runWork()
	{
		try
		{			
			// A missing or anonymous user is replaced by the administrator principal. m_user keeps
			// this replacement afterwards.
			if(m_user == null || (m_user == WCMServiceManager.getService(UserManagementService.class).getAnonymousUser()))
			{
			    m_user = WCMServiceManager.getService(UserManagementService.class).getPortalAdministratorPrincipal();
			}

			WCMServiceManager.getService(ProjectService.class).publishProject(m_projectId, m_user);			
		}
		catch (Exception e)
		{
			if (s_log.isLoggable(Level.WARNING))
			{
				// A failed publish does not leave runWork; it is only logged at WARNING with its
				// stack trace.
				s_log.log(Level.WARNING, e.getMessage(), e);		
			}
		}      
	}

	public void release()
	{
	}
	
	public boolean equals(Object o)
	{
		// Two jobs for the same project are equal even when their dates or users differ.
		return (o instanceof PublishProjectSchedulable) ? equalsImpl((PublishProjectSchedulable)o) : false;		
	}

	private boolean equalsImpl(PublishProjectSchedulable another)
	{
		return ((((another.m_projectId == null)) ?
				(m_projectId == null) :
				((m_projectId != null) && another.m_projectId.equals(m_projectId))));		
	}
	
	public int hashCode()
	{
		return m_projectId.hashCode();
	}

} 
 //-end of class PublishProjectSchedulable
