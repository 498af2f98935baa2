/*
 * Runs a scheduled report as background work under the WebSphere asynchronous beans Work interface
 * and hands the result to an ImmediateReport. The constructor captures the user, the report and
 * the receiver. run sets that user as the thread's context, runs the report through
 * JReportWrapper, then stores the file entry and raises the ready flag on the receiver.
 */
package com.ibm.workplace.elearn.action.system;

import com.ibm.websphere.asynchbeans.Work;
import com.ibm.workplace.elearn.action.ActionConstants;
import com.ibm.workplace.elearn.model.ScheduledReportHelper;
import com.ibm.workplace.elearn.reporter.JReportWrapper;
import com.ibm.workplace.elearn.reporter.ReportFileEntry;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.user.UserModule;
import com.ibm.workplace.util.logging.LogMgr;

public class AsynchReportGenerator
  implements ActionConstants, Work
{

  private static LogMgr _logger = SystemLogMgr.get();
  private final User mCurrentUser;
  private final ScheduledReportHelper mScheduledReport;
  private final ImmediateReport mWizard;

  /**
   * Class name used as the source name in the trace entry and exit records.
   */
  private static final String THIS_WORK = "com.ibm.workplace.elearn.action.system.AsynchReportGenerator";

  /**
   *
   * @param pCurrentUser user the report runs for
   * @param pWorkingBean report to run
   * @param wizard receives the report result
   */
  public AsynchReportGenerator(User            pCurrentUser,
                               ScheduledReportHelper pWorkingBean,
                               ImmediateReport wizard)
  {
    mCurrentUser = pCurrentUser;
    mScheduledReport  = pWorkingBean;
    mWizard      = wizard;
  }

  /**
   * Runs the report as the current user and hands the result to the wizard.
   */
  public void run()
  {
    if (_logger.isTraceEntryExitEnabled())
      _logger.traceEntry(THIS_WORK, "run");

    try {
      UserModule userModule = (UserModule) ServiceLocator
          .getService("com.ibm.workplace.elearn.user.UserModule");
      // The report runs on a worker thread, so the user context is set on this thread before
      // runReport, letting the report run under this user.
      userModule.setThreadContext( mCurrentUser ) ;

      ReportFileEntry fileEntryReport = JReportWrapper.runReport(mScheduledReport);

      // The file entry is stored before the ready flag is set, so a reader that sees the flag as
      // true finds the entry already in place.
      mWizard.setResultsFileEntry(fileEntryReport);
      mWizard.setIsReportReady(true);

    } catch (ServiceException e) {
       // On a ServiceException the error is logged and the flag stays false, so the receiver never
       // reports ready; other exceptions are not caught here.
       _logger.error("err_unable_to_exec_rep",
           "Dependency.NOT MET",null,e);

    }

    if (_logger.isTraceEntryExitEnabled())
      _logger.traceExit(THIS_WORK, "run");

  }


  /**
   * Releases this work; nothing to free here besides tracing.
   */
  public void release()
  {
    if (_logger.isTraceEntryExitEnabled())
      _logger.traceExit(THIS_WORK, "release");

  }

}
