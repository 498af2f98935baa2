/*
 * Result slot for a background report: AsynchReportGenerator writes the ready flag and file entry
 * when the report finishes, and they are read back through the getters.
 */
package com.ibm.workplace.elearn.action.system;

import com.ibm.workplace.elearn.reporter.ReportFileEntry;

public interface ImmediateReport
{
  public boolean getIsReportReady ();
  public ReportFileEntry getResultsFileEntry();

  public void setIsReportReady(boolean pReportReady);
  public void setResultsFileEntry(ReportFileEntry pReportFile);
}
