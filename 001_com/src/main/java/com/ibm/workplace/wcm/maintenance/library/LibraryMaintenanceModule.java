/*
 * Runs library maintenance as a servlet utility module. A request names a library and one of four
 * actions: export, import, install or uninstall. process rewrites the request so the library
 * parameter carries the default configured library name and the caller's name moves to
 * libraryName, then defers to the base module. processUtility checks the action, file and
 * directory parameters, returns after a warning when one is missing or invalid, and otherwise
 * dispatches to one action method. Each action method builds a processor and hands it to the
 * private process method, which attaches a logging listener for the run and detaches it
 * afterwards.
 */
package com.ibm.workplace.wcm.maintenance.library;

import com.selmevio.pluto.PlutoException;
import com.selmevio.pluto.PlutoRequestContext;
import com.selmevio.pluto.util.PlutoUtilityModule;
import com.selmevio.version.SelmevioVersion;
import com.ibm.workplace.wcm.maintenance.library.event.WCMObjectLibraryProcessorCompletedEvent;
import com.ibm.workplace.wcm.maintenance.library.event.WCMObjectLibraryProcessorListener;
import com.ibm.workplace.wcm.maintenance.library.event.WCMObjectLibraryProcessorStartedEvent;
import com.ibm.workplace.wcm.maintenance.library.event.WCMObjectLibraryProcessorStatusEvent;
import com.ibm.workplace.wcm.maintenance.library.exporter.ArchiveExportHandler;
import com.ibm.workplace.wcm.maintenance.library.exporter.FileExportHandler;
import com.ibm.workplace.wcm.maintenance.library.exporter.WCMObjectExporter;
import com.ibm.workplace.wcm.maintenance.library.fix.WCMObjectLibraryFixInstaller;
import com.ibm.workplace.wcm.maintenance.library.fix.WCMObjectLibraryFixUninstaller;
import com.ibm.workplace.wcm.maintenance.library.importer.ArchiveImportHandler;
import com.ibm.workplace.wcm.maintenance.library.importer.FileImportHandler;
import com.ibm.workplace.wcm.maintenance.library.importer.WCMObjectImporter;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.library.LibraryService;
import com.ibm.workplace.wcm.services.repository.ReferentialIntegrityException;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.business.ServletContext;
import com.obvelix.connect.business.module.ModuleInfo;
import com.obvelix.connect.business.module.ServiceException;
import com.obvelix.connect.business.module.ServletModule;
import com.obvelix.connect.connector.http.HttpResponse;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * LibraryMaintenanceModule
 */

public class LibraryMaintenanceModule extends PlutoUtilityModule implements ServletModule
{
	/**
	 * Logger
	 */
	private static final Logger s_log = WCMLogger.getLogger(LibraryMaintenanceModule.class);

	/**
	 * On entry, process replaces the caller's value with the default configured library's name.
	 */
	public static final String PARAM_LIBRARY = "library";

	/**
	 * Receives the library name the caller sent as the library parameter.
	 */
	public static final String PARAM_LIBRARY_NAME = "libraryName";

	public static final String PARAM_ACTION = "action";

	/**
	 * Only the value false, in any case, selects directory mode; any other value, or none, keeps
	 * archive mode.
	 */
	public static final String PARAM_USE_ARCHIVE = "use_archive";

	public static final String PARAM_FILE = "file";

	public static final String PARAM_DIRECTORY = "directory";

	/**
	 * Action to export the library's content
	 */
	public static final String ACTION_OPTION_EXPORT = "export";

	/**
	 * Action to import a library's content to WCM repository
	 */
	public static final String ACTION_OPTION_IMPORT = "import";

	/**
	 * Action to install a library content update (PTF)
	 */
	public static final String ACTION_OPTION_INSTALL = "install";

	/**
	 * Action to uninstall a library content update (PTF)
	 */
	public static final String ACTION_OPTION_UNINSTALL = "uninstall";

	/**
	 * @see PlutoUtilityModule#getConfigurationKey()
	 */
	@Override
	protected String getConfigurationKey()
	{
		// The same null key is also passed into the ModuleInfo built below.
		return null;
	}

	/**
	 * @see PlutoUtilityModule#buildInfo()
	 */
	@Override
	protected ModuleInfo buildInfo()
	{
		// One version string fills all three version slots.
		return new ModuleInfo(getName(), getDescription(), SelmevioVersion.getVersion(), SelmevioVersion.getVersion(),
				SelmevioVersion.getVersion(), getConfigurationKey());
	}

	/**
	 * Returns the module description.
	 */
	private String getDescription()
	{
		return "Utility for updating objects within a WCM OOB library.";
	}

	/**
	 * @see PlutoUtilityModule#getName()
	 */
	@Override
	protected String getName()
	{
		return "Library Maintenance Module";
	}

	/**
	 * @see ServletModule#process(com.obvelix.connect.business.ServletContext)
	 */
	public HttpResponse process(ServletContext servletContext) throws ServiceException
	{
		String libraryName = servletContext.getRequest().getString(PARAM_LIBRARY);
		if (libraryName != null)
		{
			// Removed before the put, so the parameter holds only the default library's name. If
			// no default library is configured, the parameter stays absent while libraryName still
			// gets the caller's value. For example, library=MyLib with default DefaultLib gives
			// library=DefaultLib and libraryName=MyLib.
			servletContext.getRequest().remove(PARAM_LIBRARY);
			LibraryService libService = WCMServiceManager.getService(LibraryService.class);
			Library defaultLibrary =  libService.getDefaultConfiguredLibrary(ServiceLayerManager.getWorkspaceManager().getSystemWorkspace());
			if (defaultLibrary != null)
				servletContext.getRequest().put(PARAM_LIBRARY, defaultLibrary.getName());
			servletContext.getRequest().put(PARAM_LIBRARY_NAME, libraryName);
		}
		// When no library parameter was sent, the request passes on unchanged.
		return super.process(servletContext);
	}

	/**
	 * @see PlutoUtilityModule#processUtility(PlutoRequestContext)
	 */
	public void processUtility(PlutoRequestContext prc) throws PlutoException, ReferentialIntegrityException
	{
		prc.getServletContext().getHttpServletRequest().getLocale();

		// Collect the utility Module parameters.
		String libraryName = prc.getParameter(PARAM_LIBRARY_NAME, "");

		// Get the action to perform
		String action = prc.getParameter(PARAM_ACTION, "");

		// Validate the action option
		if (action.equals("")
				|| !(action.equalsIgnoreCase(ACTION_OPTION_IMPORT) || action.equalsIgnoreCase(ACTION_OPTION_EXPORT)
						|| action.equalsIgnoreCase(ACTION_OPTION_INSTALL) || action.equalsIgnoreCase(ACTION_OPTION_UNINSTALL)))
		{
			// In case of missing or invalid action parameter, we won't do anything
			s_log.log(Level.WARNING, "Action parameter is missing or invalid:" + action);
			// The action is compared case-insensitively, so EXPORT or Import are accepted; an
			// empty or unknown action ends the request here with no processing.
			return;
		}

		// Import/Export: get the use_archive option
		boolean useArchive = true;
		String useArchiveStr = prc.getParameter(PARAM_USE_ARCHIVE, "");
		if (!action.equals(""))
		{
			// For example, False or FALSE turn archive mode off, while no or 0 leave it on.
			if (useArchiveStr.equalsIgnoreCase("false"))
			{
				useArchive = false;
			}
		}

		// Get the archive file to import or export
		String archiveFile = prc.getParameter(PARAM_FILE, "");
		// A file is required for install and uninstall whatever use_archive says, and for import
		// and export only in archive mode. For example, action=export with use_archive=false and
		// no file passes this check and must then supply a directory.
		if (useArchive || action.equalsIgnoreCase(ACTION_OPTION_INSTALL) || action.equalsIgnoreCase(ACTION_OPTION_UNINSTALL))
		{
			if (archiveFile.equals(""))
			{
				// The file parameter is required for install/uninstall, and for import/export
				// when an archive is used (use_archive = true)
				s_log.log(Level.WARNING, "File parameter is required");
				return;
			}
		}

		// Get the directory to import or export from if the extracted option has been selected
		String dir = prc.getParameter(PARAM_DIRECTORY, "");
		// Install and uninstall never use the directory, so it is checked only for import and
		// export in directory mode.
		if (!useArchive && (action.equalsIgnoreCase(ACTION_OPTION_IMPORT) || action.equalsIgnoreCase(ACTION_OPTION_EXPORT)))
		{
			if (dir.equals(""))
			{
				// The directory parameter is required for import/export if the extracted option has been selected
				// (use_archive = false)
				s_log.log(Level.WARNING, "Directory parameter is required for import/export and use_archive=false");
				return;
			}
		}

		if (s_log.isLoggable(Level.FINER))
		{
			s_log.log(Level.FINER, "Executing with the following options: ");
			s_log.log(Level.FINER, "    Library    : " + libraryName);
			s_log.log(Level.FINER, "    Action     : " + action);
			s_log.log(Level.FINER, "    Use Archive: " + useArchive);
			s_log.log(Level.FINER, "    File       : " + archiveFile);
			s_log.log(Level.FINER, "    Directory  : " + dir);
		}

		// Process the library
		try
		{
			// The action has already been checked against the four options, so exactly one branch
			// runs.
			if (action.equalsIgnoreCase(ACTION_OPTION_IMPORT))
			{
				processImportAction(libraryName, useArchive, archiveFile, dir);
			}
			else if (action.equalsIgnoreCase(ACTION_OPTION_EXPORT))
			{
				processExportAction(libraryName, useArchive, archiveFile, dir);
			}
			else if (action.equalsIgnoreCase(ACTION_OPTION_INSTALL))
			{
				processInstallAction(libraryName, archiveFile);
			}
			else if (action.equalsIgnoreCase(ACTION_OPTION_UNINSTALL))
			{
				processUninstallAction(libraryName, archiveFile);
			}			
		}
		catch (WCMObjectLibraryProcessorException ex)
		{
			// A processor failure is logged and not rethrown, so the caller sees a normal return;
			// a ReferentialIntegrityException is not caught here.
			s_log.log(Level.WARNING, "", ex);
		}
	}

	/**
	 * Process the Import operation
	 */
	void processImportAction(String libraryName, boolean useArchive, String archiveFile, String directory)
			throws WCMObjectLibraryProcessorException
	{

		if (s_log.isLoggable(Level.FINER))
		{
			s_log.log(Level.FINER, "Importing from " + (useArchive ? archiveFile : directory));
			s_log.log(Level.FINER, "Importing to   " + libraryName);
		}

		WCMObjectImporter processor = new WCMObjectImporter();
		// Archive mode reads from the archive file; otherwise the handler reads from the extracted
		// directory.
		if (useArchive)
		{
			processor.setImportHandler(new ArchiveImportHandler(archiveFile));
		}
		else
		{
			processor.setImportHandler(new FileImportHandler(directory));			
		}

		process(processor, "Import", libraryName);
	}

	/**
	 * Process the Export operation
	 * 
	 * @param libraryName
	 *            the name of the library
	 */
	void processExportAction(String libraryName, boolean useArchive, String archiveFile, String directory)
			throws WCMObjectLibraryProcessorException
	{
		if (s_log.isLoggable(Level.FINER))
		{
			s_log.log(Level.FINER, "Exporting to " + (useArchive ? archiveFile : directory));
		}

		WCMObjectExporter processor = new WCMObjectExporter();
		// The same choice as for import: an archive handler or a directory handler writes the
		// export.
		if (useArchive)
		{
			processor.setExportHandler(new ArchiveExportHandler(archiveFile));
		}
		else
		{
			processor.setExportHandler(new FileExportHandler(directory));			
		}

		process(processor, "Export", libraryName);
	}
	
	
	/**
	 * Install and uninstall take only the update jar path; no import or export handler is set.
	 */
	void processInstallAction(String libraryName, String updateJarFile)
			throws WCMObjectLibraryProcessorException
	{
		if (s_log.isLoggable(Level.FINER))
		{
			s_log.log(Level.FINER, "Installing PTF " + updateJarFile);
		}

		WCMObjectLibraryFixInstaller processor = new WCMObjectLibraryFixInstaller();	
		processor.setUpdateJarFile(updateJarFile);
		process(processor, "Install", libraryName);
	}

	void processUninstallAction(String libraryName, String updateJarFile)
			throws WCMObjectLibraryProcessorException
	{
		if (s_log.isLoggable(Level.FINER))
		{
			s_log.log(Level.FINER, "Uninstalling PTF " + updateJarFile);
		}

		WCMObjectLibraryFixUninstaller processor = new WCMObjectLibraryFixUninstaller();	
		processor.setUpdateJarFile(updateJarFile);
		process(processor, "Uninstall", libraryName);
	}

	/**
	 * p_processorString is final so the anonymous listener can read it in its log messages.
	 */
	private void process(WCMObjectLibraryProcessor p_processor, final String p_processorString, String p_libraryName) throws WCMObjectLibraryProcessorException
	{
		WCMObjectLibraryProcessorListener listener = new WCMObjectLibraryProcessorListener()
		{
			public void started(WCMObjectLibraryProcessorStartedEvent p_event)
			{
				if (s_log.isLoggable(Level.FINER))
				{
					s_log.log(Level.FINER, p_processorString + " started for Library " + p_event.getLibraryName() + " to " + p_event.getHandler().getCurrentPath());
				}
			}
			public void status(WCMObjectLibraryProcessorStatusEvent p_event)
			{
				if (s_log.isLoggable(Level.FINER))
				{
					s_log.log(Level.FINER, p_event.getStatusMessage());
				}					
			}
			public void completed(WCMObjectLibraryProcessorCompletedEvent p_event)
			{
				// status 2 means the processing failed
				if (s_log.isLoggable(Level.FINER))
				{
					// Any status other than FAILED is reported as Success.
					s_log.log(Level.FINER, p_processorString + " completed for Library " + p_event.getLibraryName() + " Status: " + (p_event.getStatus() == WCMObjectLibraryProcessorCompletedEvent.FAILED ? "Failed" : "Success"));
				}					                            
				if (p_event.getStatus() == WCMObjectLibraryProcessorCompletedEvent.FAILED)
				{
					if (s_log.isLoggable(Level.FINER))
					{
						s_log.log(Level.FINER, "    " + p_event.getErrorMessage());
					}
				}
			}
		};

		s_log.log(Level.FINER, "p_libraryName: " + p_libraryName);

		// The library name must be set before processLibrary runs.
		p_processor.setLibraryName(p_libraryName);
		p_processor.addWCMObjectLibraryProcessorListener(listener);
		try
		{
			p_processor.processLibrary();
		}
		finally
		{
			// Removing the listener in finally detaches it even when processLibrary throws; the
			// exception still reaches the caller.
			p_processor.removeWCMObjectLibraryProcessorListener(listener);
		}
	}

	/**
	 * @see PlutoUtilityModule#displayUtilityResults()
	 */
	@Override
	public void displayUtilityResults()
	{
	}
}
