package com.selmevio.deployment;

import com.selmevio.pluto.control.Controllable;
import com.selmevio.syndication.business.SubscriptionUpdateInfo;
import com.ibm.workplace.wcm.data.report.Report;
import com.ibm.workplace.wcm.extensions.message.Message;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.services.report.ReportService;

/**
 * SyndicationReport API to read in and write out Syndication reports.
 *  
 */

public interface SyndicationReportService extends ReportService
{

    /**
     * Used to update the report for the syndicator or the subscriber, in
     * that an update has been issued, but for whom the report is dependent 
     * upon the last parameter passed in.
     * 
     * @param subUpdateInfo
     * @param isSyndicator
     */
	public void saveSyndicationSummaryReport(
	        SubscriptionUpdateInfo subUpdateInfo, boolean isSyndicator);

    /**
     * Returns a SyndicationSummary from the given report.
     * 
     * @param report
     * @return SyndicationSummary
     */
    public SyndicationSummary getSyndicationSummaryForReport(
            Report report);

    /**
     * Returns the Report object for the given
     * syndicator or subscriber
     * using the named report API.
     * 
     * @param controllable
     * @return com.ibm.workplace.wcm.data.report.Report Report
     */
    public Report getSyndicationReportForSynOrSub(
            Controllable controllable);

    /**
     * Returns the Report for the given
     * syndicator or subscriber with the given IceObjId
     * using the named report API.
     * 
     * @param iceObjId
     * @return Report
     */
    public Report getSyndicationReportForSynOrSub(String iceObjId);
    
    /**
     * Returns a SyndicationSummary for the given syndicator or subscriber.
     * 
     */
    public SyndicationSummary getSyndicationSummaryForSynOrSub(
            Controllable controllable);
    
    /**
     * Returns a SyndicationSummary for the given ice object id.
     * 
     */
    public SyndicationSummary getSyndicationSummaryForSynOrSub(
            String iceId);
    
    /**
     * Deletes the report for the given syndicator or subscriber.
     * 
     * @param iceObjId
     */
    public void deleteSyndicationReport(String iceObjId);

    /**
     * Convert fields to a SyndicationReportItem and add to the report.
     */
    public void addFailedSyndicationItem(String synSubIceId,
                                         DeploymentReference reference,
                                         String failedMsgCode,
                                         String failedMsg,
                                         String itemReference)
            throws ItemNotFoundException;

    /**
     * Add failed syndication resolvable item.
     */
    public void addFailedSyndicationItem(String synSubIceId,
                                         DeploymentReference reference,
                                         Message resolvableMessage)
            throws ItemNotFoundException;
}
