/*
 * Scans every Content item in a library, using system access, and collects those whose workflow
 * control reports them expired. In fix mode it then removes each collected item. Three counters
 * carry the state from processUtility, which resets and fills them, to displayUtilityResults,
 * which reports them, so results are meaningful only after a run.
 */
package com.selmevio.pluto.content;

import com.selmevio.identity.IdentityControl;
import com.selmevio.pluto.PlutoException;
import com.selmevio.pluto.PlutoRequestContext;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.pluto.util.PlutoUtilityModule;
import com.selmevio.pluto.workflow.WorkflowControl;
import com.selmevio.util.ResourceBundleUtils;
import com.selmevio.version.Version;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.business.module.ModuleInfo;
import com.obvelix.connect.business.module.ServletModule;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Finds expired content in a library and, in fix mode, removes it.
 */
public class ExpiredContentDeletionModule extends PlutoUtilityModule implements ServletModule
{
	private static final Logger s_log = WCMLogger.getLogger(ExpiredContentDeletionModule.class);

	public final static String EXPIREDCONTENTDELETIONMODULE_DESC = "Removes expired content from the System";
	public final static String EXPIREDCONTENTDELETIONMODULE_NAME = "Expired Content Deletion Module";
	
	/**
	 * Found count from the scan; deleted plus errors only grows in fix mode, and their sum equals
	 * the found count after a fix run.
	 */
	private long m_expiredContent;
	private long m_deletedExpiredContent;
	private long m_errors;

	
	@Override
	protected String getConfigurationKey()
	{
		// No configuration key; buildInfo passes this null into the ModuleInfo.
		return null;
	}
	
	@Override
	protected String getName()
	{
		return EXPIREDCONTENTDELETIONMODULE_NAME;
	}

	/**
	 * @see com.selmevio.pluto.util.PlutoUtilityModule#buildInfo()
	 */
	@Override
	protected ModuleInfo buildInfo()
	{
		// Name and description come from the constants above, and all three version arguments are
		// zero.
		return new ModuleInfo( getName(), EXPIREDCONTENTDELETIONMODULE_DESC, new Version(0, 0, 0), new Version(0, 0, 0), new Version(0, 0, 0), getConfigurationKey()); 
	}

	/**
	 * @see com.selmevio.pluto.util.PlutoUtilityModule#processUtility(com.selmevio.pluto.PlutoRequestContext)
	 */
	public void processUtility( PlutoRequestContext prc )
			throws PlutoException, AuthorisationException
	{
		// Reset counter variables in case the process is run more than once
		m_errors = 0;
		m_expiredContent = 0;
		m_deletedExpiredContent = 0;  
		s_log.log(Level.INFO, "Retrieving list of expired content");
		// The scan always runs, so the found count is reported even when nothing is deleted.
		List expiredContentList = retrieveExpiredContent(m_libraryName);

		// Outside fix mode the list is only counted and logged, so the deleted and error counts
		// stay zero.
		if (isFixMode())
		{
			s_log.log(Level.INFO, ""); //Blank newline
			s_log.log(Level.INFO, "Deleting expired content");
			
			deleteExpiredContent(expiredContentList, m_library);
		}		
	}

	
	/**
	 * Once the fixer has run, display the results.
	 */
	public void displayUtilityResults()
	{
		logInfoAndAddToResponse( "" );		
		logInfoAndAddToResponse( ResourceBundleUtils.getString("com.obvelix.connect.wmmcomms.usermanagement", "SUMMARY_INFO", m_locale) );
		logInfoAndAddToResponse( "" );

		// These figures describe the most recent processUtility call, because that call zeroes
		// them first.
		logInfoAndAddToResponse( "Total Expired Content found: "+m_expiredContent );
		logInfoAndAddToResponse ("Total Expired Content deleted: "+m_deletedExpiredContent );
		logInfoAndAddToResponse( ResourceBundleUtils.getFormattedString("com.selmevio.pluto.security.securitybundle",
				"SERV_MEMBER_FIXER_ERRORS_1", new Object[] { Long.valueOf(m_errors) }, m_locale) );
	}

	
	private List retrieveExpiredContent(String libraryName)
	{
		List allExpiredContent = new ArrayList();
		
		ContentService svc = WCMServiceManager.getService(ContentService.class);
		// Uses the system access context rather than anything taken from the request context.
		Iterator i = svc.iterator(AccessContext.SYSTEM_ACCESS, libraryName, Content.class);
		
		while(i.hasNext())
		{
			Controllable nextControllableObj = (Controllable) i.next();
			
			if(isExpired(nextControllableObj))
			{
				m_expiredContent++;
				IdentityControl identityControl = nextControllableObj.getControl(IdentityControl.class);
				// Items without an identity control are still counted and collected, only logged
				// as UNKNOWN.
				s_log.log(Level.INFO, "INFO: " + (identityControl != null ? identityControl.toString() : "UNKNOWN") + " is expired"); 
				allExpiredContent.add(nextControllableObj);
			}
		}
		
		return allExpiredContent;
	}
	
	
	private boolean isExpired(Controllable controllableObj)
	{
		// A null object, or one with no workflow control, counts as not expired.
		boolean expired = false;
		
		if(controllableObj != null)
		{
			// is controllableObj expired
			WorkflowControl wfCtrl = controllableObj.getControl(WorkflowControl.class);
			
			// Without a workflow control the object is not treated as expired
			if(wfCtrl != null)
			{
				expired = wfCtrl.isExpired();
			}
		}
		
		return expired;
	}
	
	
	/**
	 * @param expiredContent the expired controllables to remove
	 * @param lib the library being processed
	 */
	private void deleteExpiredContent(List expiredContent, Library lib)
	{
		for (Iterator iterator = expiredContent.iterator(); iterator.hasNext();)
		{
			Controllable controllable = (Controllable) iterator.next();
			
			IdentityControl identityControl = controllable.getControl(IdentityControl.class);
			
			s_log.log(Level.INFO,"INFO: " + "Deleting: " + (identityControl != null ? identityControl.toString() : "UNKNOWN"));
			// Each item lands in exactly one counter: for example, 5 expired items with 4
			// successful removals give deleted 4 and errors 1.
			if ( removeUnwantedControllable(controllable) )
				m_deletedExpiredContent++;
			else
				m_errors++;
		}
	}
}
