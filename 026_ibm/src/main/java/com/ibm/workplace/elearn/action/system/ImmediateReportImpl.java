/*
 * Field-backed ImmediateReport. The ready flag starts false and the file entry starts null, and
 * each setter overwrites the stored value without any checks.
 */
package com.ibm.workplace.elearn.action.system;

import com.ibm.workplace.elearn.reporter.ReportFileEntry;

public class ImmediateReportImpl
  implements ImmediateReport
{
  private boolean mIsReportReady = false;
  private ReportFileEntry mResultsFileEntry = null;

  public boolean getIsReportReady ()
  {
    return mIsReportReady;
  }

  public ReportFileEntry getResultsFileEntry()
  {
    return mResultsFileEntry;
  }

  public void setIsReportReady (boolean pReportReady)
  {
    mIsReportReady  = pReportReady;
  }

  public void setResultsFileEntry (ReportFileEntry pReportFile)
  {
    mResultsFileEntry = pReportFile;
  }
}
