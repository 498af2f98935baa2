/*
 * Exposes the reporter service as a module. Each query method writes optional entry and exit
 * traces and then hands the call to a ReporterMgr found through the service locator. The exception
 * is getLogPath, which answers from a path resolved from settings. init must run before any query,
 * because it is the only code that fills the two static fields; until then the manager reference
 * is null and every call except getLogPath fails with a NullPointerException. Both fields are
 * static, so the latest init on any instance replaces the manager and log path that all instances
 * see.
 */
package com.ibm.workplace.elearn.reporter;

import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.settings.SettingsManager;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.util.BaseModule;
import com.ibm.workplace.util.logging.LogMgr;

import java.util.List;

/**
 * Extends BaseModule, whose own init this class runs before doing its own setup.
 */
public class ReporterModuleImpl extends BaseModule implements ReporterModule
{

   /** field for log manager */
    private static LogMgr _logger = ReporterLogMgr.get();
   /** field for report manager */
    private static ReporterMgr mReporterMgr = null;
   /** field for log path */
    private static String mLogPath = null;

    /**
     * Does no setup; the instance can only delegate after init has been called.
     */
    public ReporterModuleImpl() 
    {
    }

  /**
   * This method initializes the reporter module.
   */
    public void init()
        throws Exception
    {
        // Base module setup runs first, before the manager lookup and settings reads below.
        super.init();
        // Casts the located service to ReporterMgr. A lookup failure or a service of another type
        // makes init throw, since init declares Exception. In that case the static fields keep
        // whatever an earlier init stored.
        mReporterMgr = (ReporterMgr) ServiceLocator.getService(ReporterMgr.SERVICE_NAME);

       // retrieve log file path
       String filename = SettingsManager.getInstance().getSetting("log@log_file_path");

       // remove settings tokens and replace with actual values
       mLogPath = SettingsManager.getEnvironmentSetting(filename);
    }

   /**
    * This method fetches category bean for given category ID
    */
    public CategoryBean getCategoryBean(String categoryId)
    {
      // Each trace block is guarded, so the argument array is built only when entry/exit tracing
      // is on.
      if ( _logger.isTraceEntryExitEnabled() ) {
        _logger.traceEntry(  "com.ibm.workplace.elearn.reporter.ReporterModuleImpl" , "getCategoryBean", new Object[] {categoryId}); //NON-NLS-1
      }

      if ( _logger.isTraceEntryExitEnabled() ) {
        _logger.traceExit("com.ibm.workplace.elearn.reporter.ReporterModuleImpl" , "getCategoryBean"); //NON-NLS-1
      }
        // Returns the manager's result unchanged; this module adds no lookup of its own.
        return mReporterMgr.getCategoryBean(categoryId);
    }

   /**
    * This method fetches category beans for given user
    */
    public List getCategoryBeans(User user)
    {
      if ( _logger.isTraceEntryExitEnabled() ) {
        // The user object is passed to the trace so it shows up in the entry record.
        Object[] params = {user};
        _logger.traceEntry(  "com.ibm.workplace.elearn.reporter.ReporterModuleImpl" , "getCategoryBeans", params); //NON-NLS-1
      }

      if ( _logger.isTraceEntryExitEnabled() ) {
        _logger.traceExit("com.ibm.workplace.elearn.reporter.ReporterModuleImpl" , "getCategoryBeans"); //NON-NLS-1
      }

        // Any filtering of categories for this user is done by the manager, not here.
        return mReporterMgr.getCategoryBeans(user);
    }
   /**
    * This method fetches the default jreport catalog
    */
    public String getJReportCatalog()
    {
      if ( _logger.isTraceEntryExitEnabled() ) {
        _logger.traceEntry(  "com.ibm.workplace.elearn.reporter.ReporterModuleImpl" , "getJReportCatalog"); //NON-NLS-1
      }

      if ( _logger.isTraceEntryExitEnabled() ) {
        _logger.traceExit("com.ibm.workplace.elearn.reporter.ReporterModuleImpl" , "getJReportCatalog"); //NON-NLS-1
      }
        // Picking the catalog, including any check of the database type, is left entirely to the
        // manager.
        return mReporterMgr.getJReportCatalog();
    }

   /**
    * This method fetches the jreport catalog for a report bean
    */
    public String getJReportCatalog(ReportBean reportBean)
    {
      // This overload writes only an entry trace before delegating.
      if ( _logger.isTraceEntryExitEnabled() ) {
        _logger.traceEntry(  "com.ibm.workplace.elearn.reporter.ReporterModuleImpl" , "getJReportCatalog", new Object[] {reportBean}); //NON-NLS-1
      }


        // The report bean is passed through as-is; the manager decides how its catalog attribute
        // maps to a catalog name.
        return mReporterMgr.getJReportCatalog(reportBean);
    }

   /**
    * This method fetches the jreport key
    */
    public String getJReportKey()
    {
      if ( _logger.isTraceEntryExitEnabled() ) {
        _logger.traceEntry(  "com.ibm.workplace.elearn.reporter.ReporterModuleImpl" , "getJReportKey"); //NON-NLS-1
      }

      if ( _logger.isTraceEntryExitEnabled() ) {
        _logger.traceExit("com.ibm.workplace.elearn.reporter.ReporterModuleImpl" , "getJReportKey"); //NON-NLS-1
      }
        // Delegates, so the value comes from the manager's configuration rather than from this
        // module.
        return mReporterMgr.getJReportKey();
    }

   /**
    * This method fetches the jreport user id
    */
    public String getJReportUid()
    {
      if ( _logger.isTraceEntryExitEnabled() ) {
        _logger.traceEntry(  "com.ibm.workplace.elearn.reporter.ReporterModuleImpl" , "getJReportUid"); //NON-NLS-1
      }

      if ( _logger.isTraceEntryExitEnabled() ) {
        _logger.traceExit("com.ibm.workplace.elearn.reporter.ReporterModuleImpl" , "getJReportUid"); //NON-NLS-1
      }
        return mReporterMgr.getJReportUid();
    }

   /**
    * This method fetches the log filename
    */
    public String getLogFilename()
    {
      if ( _logger.isTraceEntryExitEnabled() ) {
        _logger.traceEntry(  "com.ibm.workplace.elearn.reporter.ReporterModuleImpl" , "getLogFilename"); //NON-NLS-1
      }

      if ( _logger.isTraceEntryExitEnabled() ) {
        _logger.traceExit("com.ibm.workplace.elearn.reporter.ReporterModuleImpl" , "getLogFilename"); //NON-NLS-1
      }
        // The file name comes from the manager, while the full path in getLogPath comes from this
        // module's own settings read, so the two can differ.
        return mReporterMgr.getLogFilename();
    }

   /**
    * This method fetches the log path
    */
    public String getLogPath()
    {
      if ( _logger.isTraceEntryExitEnabled() ) {
        _logger.traceEntry(  "com.ibm.workplace.elearn.reporter.ReporterModuleImpl" , "getLogPath"); //NON-NLS-1
      }

      if ( _logger.isTraceEntryExitEnabled() ) {
        _logger.traceExit("com.ibm.workplace.elearn.reporter.ReporterModuleImpl" , "getLogPath"); //NON-NLS-1
      }
        // Returns the value cached by init without calling the manager. It is null before init,
        // and settings changed after init are not seen until init runs again.
        return mLogPath;
    }

   /**
    * This method fetches report bean
    */
    public ReportBean getReportBean(String reportId, User user)
    {
      if ( _logger.isTraceEntryExitEnabled() ) {
        _logger.traceEntry(  "com.ibm.workplace.elearn.reporter.ReporterModuleImpl" , "getReportBean",
                            new Object[] {reportId, user}); //NON-NLS-1
      }

      if ( _logger.isTraceEntryExitEnabled() ) {
        _logger.traceExit("com.ibm.workplace.elearn.reporter.ReporterModuleImpl" , "getReportBean"); //NON-NLS-1
      }
        // Any permission check for the user happens in the manager; this method only traces and
        // forwards.
        return mReporterMgr.getReportBean(reportId, user);
    }

   /**
    * This method fetches report beans
    */
    public List getReportBeans(User user )
    {
      if ( _logger.isTraceEntryExitEnabled() ) {
        _logger.traceEntry(  "com.ibm.workplace.elearn.reporter.ReporterModuleImpl" , "getReportBeans",
                               new Object[] {user} ); //NON-NLS-1
      }
      
      if ( _logger.isTraceEntryExitEnabled() ) {
        _logger.traceExit("com.ibm.workplace.elearn.reporter.ReporterModuleImpl" , "getReportBeans"); //NON-NLS-1
      }
        // Returns the manager's list for this user without copying or further filtering.
        return mReporterMgr.getReportBeans(user);
    }

   /**
    * This method fetches report beans
    */
    public List getReportBeans(CategoryBean categoryBean, User user)
    {
      if (_logger.isTraceEntryExitEnabled())
        _logger.traceEntry("com.ibm.workplace.elearn.reporter.ReporterModuleImpl", "getReportBeans", new Object[] { categoryBean, user});

      if (_logger.isTraceEntryExitEnabled())
        _logger.traceExit("com.ibm.workplace.elearn.reporter.ReporterModuleImpl", "getReportBeans");

      // Both the category and the user are forwarded, so category matching and permission
      // filtering both happen in the manager.
      return mReporterMgr.getReportBeans(categoryBean, user);
    }

   /**
    * This method fetches path for reporter 
    */
    public String getReporterHomePath()
    {
      if (_logger.isTraceEntryExitEnabled())
        _logger.traceEntry("com.ibm.workplace.elearn.reporter.ReporterModuleImpl", "getReporterHomePath");

      if (_logger.isTraceEntryExitEnabled())
        _logger.traceExit("com.ibm.workplace.elearn.reporter.ReporterModuleImpl", "getReporterHomePath"); //NON-NLS-1

      // Paths are resolved by the manager when it is set up; this call only reads them.
      return mReporterMgr.getReporterHomePath();
    }

   /**
    * This method fetches path for report results 
    */
    public String getReportResultsHomePath()
    {
      if (_logger.isTraceEntryExitEnabled())
        _logger.traceEntry("com.ibm.workplace.elearn.reporter.ReporterModuleImpl", "getReportResultsHomePath");

      if (_logger.isTraceEntryExitEnabled())
        _logger.traceExit("com.ibm.workplace.elearn.reporter.ReporterModuleImpl", "getReportResultsHomePath"); //NON-NLS-1

      // The results folder path also comes from the manager, not from this module's settings.
      return mReporterMgr.getReportResultsHomePath();
    }


   /**
    * This method tells whether reporter logging is enabled 
    */
    public boolean isLoggingEnabled()
    {
      if (_logger.isTraceEntryExitEnabled())
        _logger.traceEntry("com.ibm.workplace.elearn.reporter.ReporterModuleImpl", "isLoggingEnabled");

      if (_logger.isTraceEntryExitEnabled())
        _logger.traceExit("com.ibm.workplace.elearn.reporter.ReporterModuleImpl", "isLoggingEnabled"); //NON-NLS-1
      // Reports the manager's logging flag, not the state of this module's own trace logger.
      return mReporterMgr.isLoggingEnabled();
    }




}
