package com.selmevio.pluto.scheduler;

import com.selmevio.pluto.PlutoException;
import com.selmevio.pluto.PlutoRequestContext;
import com.selmevio.pluto.util.PlutoUtilityModule;
import com.selmevio.version.Version;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.WCMServiceUnavailableException;
import com.ibm.workplace.wcm.services.repository.ReferentialIntegrityException;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.ibm.workplace.wcm.util.scheduler.SchedulerException;
import com.ibm.workplace.wcm.util.scheduler.service.SchedulerService;
import com.obvelix.connect.business.module.ModuleInfo;
import com.obvelix.connect.business.module.ServletModule;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A utility for managing the EJB-based scheduler service tasks.
 */
public class EJBSchedulerUtilityModule extends PlutoUtilityModule implements ServletModule
{
	/**
	 * Logger to use.
	 */
	private static Logger s_log = WCMLogger.getLogger(EJBSchedulerUtilityModule.class);
	

	/**
	 * Name of the request parameter holding the action; its value
	 * should be RESCHEDULE_ACTION.
	 */
	public static final String ACTION_OPTION = "ACTION";
	public static final String RESCHEDULE_ACTION = "RESCHEDULE";
		


	/**
	 * @see	com.selmevio.pluto.util.PlutoUtilityModule#processUtility(com.selmevio.pluto.PlutoRequestContext)
	 */
	public void processUtility(PlutoRequestContext pCtx)
		throws PlutoException,
		ReferentialIntegrityException
	{
		String action = pCtx.getParameter(ACTION_OPTION, null);
		
		// The null check must come first. The match ignores case, so "reschedule" also triggers;
		// any other value does nothing and reports nothing.
		if (action != null && action.equalsIgnoreCase(RESCHEDULE_ACTION))
			rescheduleTasks();
	}

	/**
	 * @see	com.selmevio.pluto.util.PlutoUtilityModule#logModuleMode()
	 */
	protected void logModuleMode()
	{
		// Do nothing.
	}

	/**
	 * @see	com.selmevio.pluto.util.PlutoUtilityModule#displayUtilityResults()
	 */
	public void displayUtilityResults()
	{
		// Do nothing.
	}

	/**
	 * @see	com.selmevio.pluto.util.PlutoUtilityModule#buildInfo()
	 */
	protected ModuleInfo buildInfo()
	{
		// All three versions are 0.0.0, and the configuration key is null because this utility
		// needs no configuration.
		return 
			new ModuleInfo(
				getName(),
				getDescription(),
				new Version(0, 0, 0),
				new Version(0, 0, 0),
				new Version(0, 0, 0),
				getConfigurationKey());
	}

	/**
	 * We don't need configuration information, so just return <code>null</code>.
	 * @see	com.selmevio.pluto.util.PlutoUtilityModule#getConfigurationKey()
	 */
	protected String getConfigurationKey()
	{
		return null;
	}

	/**
	 * Returns the description of this utility.
	 */
	private String getDescription()
	{
		return "A utility for managing the EJB scheduler tasks.";
	}

	/**
	 * @see	com.selmevio.pluto.util.PlutoUtilityModule#getName()
	 */
	protected String getName()
	{
		return "EJBScheduler Utility";
	}


	/**
	 * Reschedule all scheduler tasks.
	 */
	private void rescheduleTasks()
	{
		// Failures are logged at SEVERE and not rethrown, so processUtility returns normally even
		// when rescheduling fails.
		try
		{
			SchedulerService ss =
				WCMServiceManager.getService(SchedulerService.class);
			
			// The returned count is used only in the INFO log line.
			int count = ss.rescheduleAll();
			
			s_log.log(Level.INFO, "Rescheduled " + count + " tasks.");
		}
		catch (WCMServiceUnavailableException ex)
		{
			s_log.log(Level.SEVERE, ex.getMessage(), ex);
		}
		catch (SchedulerException ex)
		{
			s_log.log(Level.SEVERE, ex.getMessage(), ex);
		}
	}
}
