package com.ibm.workplace.wcm.data.module;

import com.selmevio.pluto.InitialisationException;
import com.selmevio.pluto.PlutoException;
import com.selmevio.pluto.PlutoRequestContext;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.pluto.util.PlutoUtilityModule;
import com.selmevio.pluto.util.RepositoryException;
import com.selmevio.util.ResourceBundleUtils;
import com.selmevio.version.Version;
import com.ibm.workplace.wcm.services.repository.ReferentialIntegrityException;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.business.module.ModuleInfo;

import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Utility entry point. The "taskType" request parameter picks the worker that performs the run.
 */
public class DataModule extends PlutoUtilityModule
{

  // logger
  private static Logger s_log = WCMLogger.getLogger(DataModule.class);

  // module name
  private static final String MODULE_NAME = "DataModule";

  // program argument that specifies the type of task to execute
  private static final String TASK_TYPE = "taskType";
  private static final String TASK_TYPE_EXPORT = "export";
  private static final String TASK_TYPE_IMPORT = "import";


  /**
   * Module description
   */
  private static final String DATA_DESC = "Module for importing and exporting libraries";

  /**
   * Nothing to display after the utility has run.
   */
  @Override
  public void displayUtilityResults()
  {

  }

  /**
   * This method performs the initialization necessary to execute the data module.
   * 
   * @param mgrReq Execution context
   * @throws AuthorisationException Thrown by the base class initialization
   * @throws InitialisationException If both all libraries and a specific library are requested for export
   */
  @Override
  protected void initUtility(PlutoRequestContext mgrReq) throws AuthorisationException, InitialisationException
  {
    super.initUtility(mgrReq);

    // should not allow all library to be exported with library specified
    if ((mgrReq.getParameter(ExportDataWorker.ALL_LIBRARIES_PARAMETER, null) != null)
        && (mgrReq.getParameter(ExportDataWorker.LIBRARY_PARAMETER, null) != null))
    {
      throw new InitialisationException(ResourceBundleUtils.getString("com.selmevio.pluto.util.util",
          "SERV_EXPORT_ALL_LIBRARIES_AND_LIBRARY_SPECIFIED"));
    }

  }

  /**
   * Process the data migration tasks.
   * 
   * @param mgrReq The request context holding the migration task parameters.
   * @throws PlutoException Thrown if the migration task could not execute successfully.
   */
  @Override
  public void processUtility(PlutoRequestContext mgrReq) throws PlutoException, ReferentialIntegrityException
  {
    // A missing or unrecognised value yields no worker, and the run then does nothing.
    String taskType = mgrReq.getParameter(TASK_TYPE, null);

    if (s_log.isLoggable(Level.FINE))
      s_log.log(Level.FINE, "Task type is set to: " + taskType);

    AbstractDataWorker worker = getWorker(taskType, mgrReq.getRequest());
    if (worker != null)
    {
      // initialize task
      try
      {
        worker.init();
        // preExecute loads the first task, and hasNextTask stays false until it has run.
        worker.preExecute();
        // iterate until all tasks have been completed
        while (worker.hasNextTask())
        {
          DataResult result = worker.runNextTask();
          // Only the message is passed on. The return value of each result is not checked here.
          logInfoAndAddToResponse(result.getMessage());
        }
        // cleanup any allocated resources
        worker.postExecute();
      }
      catch (Exception e)
      {
        // Any failure ends the loop, so the remaining tasks are not run and postExecute is
        // skipped. Messages already added stay in the response.
        throw new RepositoryException(e.getMessage(), e);
      }
    }
  }

  /**
   * Returns null for any type other than exactly "export" or "import". The match is
   * case-sensitive.
   */
  private AbstractDataWorker getWorker(String taskType, Map taskMap)
  {
    AbstractDataWorker worker = null;
    // Worker for task export
    if (TASK_TYPE_EXPORT.equals(taskType))
    {
      worker = new ExportDataWorker(taskMap);
    }
    else if (TASK_TYPE_IMPORT.equals(taskType))
    {
       worker = new ImportDataWorker(taskMap);
    }
    return worker;
  }

  /**
   * Creates a <code>ModuleInfo</code> object that describes this module.
   */
  @Override
  protected ModuleInfo buildInfo()
  {
    // All three versions are reported as 0.0.0.
    return new ModuleInfo(getName(), DATA_DESC, new Version(0, 0, 0), new Version(0, 0, 0), new Version(0, 0, 0),
        getConfigurationKey());
  }

  /**
   * Data Module does not require a configuration value.
   */
  @Override
  protected String getConfigurationKey()
  {
    return null;
  }

  /**
   * Gets the name of this module.
   * 
   * @return the name of this module.
   */
  @Override
  protected String getName()
  {
    return MODULE_NAME;
  }

}
