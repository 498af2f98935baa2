/*
 * Unlocks a named content library as a servlet utility module. processUtility looks up the library
 * node named by m_libraryName in the system workspace and passes that node's UUID, wrapped as a
 * Library identity reference, to the lock service's doUnlock. It then logs a success message in
 * m_locale. The module's name, description and result messages all come from the same security
 * resource bundle. A failure inside the try is logged as a warning, not rethrown, and no results
 * are displayed afterwards.
 */
package com.selmevio.pluto.security;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.PlutoException;
import com.selmevio.pluto.PlutoRequestContext;
import com.selmevio.pluto.util.PlutoUtilityModule;
import com.selmevio.util.ResourceBundleUtils;
import com.selmevio.version.Version;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.library.LibraryService;
import com.ibm.workplace.wcm.services.lock.LockService;
import com.ibm.workplace.wcm.services.repository.ReferentialIntegrityException;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.business.module.ModuleInfo;
import com.obvelix.connect.business.module.ServletModule;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.Node;
import javax.jcr.Workspace;

/**
 * @see com.selmevio.pluto.util.PlutoUtilityModule
 */
public class UnlockLibraryModule extends PlutoUtilityModule implements ServletModule
{
	/**
	 * Trace log.
	 */
	private static final Logger s_log = WCMLogger.getLogger(UnlockLibraryModule.class);

	/**
	 * @return String The configuration key
	 */
	@Override
	protected String getConfigurationKey()
	{
		// No configuration key exists; buildInfo passes this null into the ModuleInfo.
		return null;
	}

	/**
	 * @return an info object for the module.
	 */
	@Override
	protected ModuleInfo buildInfo()
	{
		// All three version slots are reported as 0.0.0.
		return new ModuleInfo(getName(), getDescription(), new Version(0, 0, 0), new Version(0, 0, 0), new Version(0, 0, 0), getConfigurationKey());
	}

	/**
	 * @return The description of the module
	 */
	private String getDescription()
	{
		return ResourceBundleUtils.getString("com.selmevio.pluto.security.securitybundle", "SERV_SECURITY_UNLOCK_LIBRARY_MODULE_DESC");
	}

	/**
	 * @return The name of the module
	 */
	@Override
	protected String getName()
	{
		return ResourceBundleUtils.getString("com.selmevio.pluto.security.securitybundle", "SERV_SECURITY_UNLOCK_LIBRARY_MODULE_NAME");
	}

	/**
	 * @see com.selmevio.pluto.util.PlutoUtilityModule
	 */
	@Override
	public void processUtility(PlutoRequestContext p_plutoRequestContext) throws PlutoException, ReferentialIntegrityException
	{
		UnlockLibraryModule.s_log.log(Level.INFO, "Utility to unlock a library");

		// This is resolved outside the try, so a failure here propagates to the caller instead of
		// being logged as a warning.
		Workspace workspace = ServiceLayerManager.getWorkspaceManager().getSystemWorkspace();
		
		try
		{
			LibraryService libraryService = WCMServiceManager.getService(LibraryService.class);
			Node library = libraryService.getLibraryNode(workspace, m_libraryName);
			
			LockService lock = WCMServiceManager.getService(LockService.class);
			// The library node's UUID, typed as Library, identifies what to unlock; the true flag
			// is passed to doUnlock unchanged.
			lock.doUnlock(workspace, new IdentityReference(library.getUUID(), Library.class), true);
			
			UnlockLibraryModule.s_log.log(Level.INFO, ResourceBundleUtils.getFormattedString(
				"com.selmevio.pluto.security.securitybundle", 
				"SERV_SECURITY_UNLOCK_LIBRARY_MODULE_SUCCESS_1", 
				new Object[] { m_libraryName }, 
				m_locale));
		}
		catch (Exception e)
		{
			// Catching Exception keeps any lookup or unlock failure inside this method; the
			// warning gives the exception class, the library name and the message.
			UnlockLibraryModule.s_log.log(Level.WARNING, ResourceBundleUtils.getFormattedString(
				"com.selmevio.pluto.security.securitybundle", 
				"SERV_SECURITY_UNLOCK_LIBRARY_MODULE_EXCEPTION_3", 
				new Object[] { e.getClass().getName(), m_libraryName, e.getMessage() }, 
				m_locale));
		}
	}

	/**
	 * @see com.selmevio.pluto.util.PlutoUtilityModule
	 */
	@Override
	public void displayUtilityResults()
	{
	}
}
