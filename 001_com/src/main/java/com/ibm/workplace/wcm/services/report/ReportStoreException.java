package com.ibm.workplace.wcm.services.report;

import com.ibm.workplace.wcm.data.report.Report;

/**
 * <p>
 * <strong>Comments:</strong> The "ReportStoreException" class is used by the
 * ReportService when storing reports.
 * </p>
 * 
 * @see ReportService
 * 
 */
public class ReportStoreException extends ReportServiceException {
	private static final long serialVersionUID = 1L;
	
    /**
     * constructor
     * 
     * @param topLevelException
     */
    public ReportStoreException(Report report, Exception topLevelException) {
        // Both constructors pass straight to ReportServiceException. This form also attaches the
        // report being stored.
        super(report, topLevelException);
    }

    public ReportStoreException(Exception topLevelException) {
        super(topLevelException);
    }
}
