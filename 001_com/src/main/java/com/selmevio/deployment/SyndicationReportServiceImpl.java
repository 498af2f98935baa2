/*
 * Keeps syndication reports in the system library, using the first report that
 * getReportsByCategory returns for a syndicator's or subscriber's ice id as the category. The
 * summary save and both failed-item adds run their report work through PACService.runAsAdmin.
 * Inside it they reopen the report with setClosed(false), add an item, close it, and log report
 * exceptions instead of throwing them. The read methods chain category lookup into summary
 * extraction, and delete removes the first matching report. Failed items are built along one of
 * three paths: purged references, items still in the content service, and deleted items with a
 * deletion summary or a fallback item.
 */
package com.selmevio.deployment;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.DeletionDocumentSummary;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.syndication.business.SubscriptionUpdateInfo;
import com.selmevio.util.SelmevioException;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.data.DataLayerManager;
import com.ibm.workplace.wcm.data.report.Report;
import com.ibm.workplace.wcm.data.report.ReportItems;
import com.ibm.workplace.wcm.data.report.SyndicationFailedItem;
import com.ibm.workplace.wcm.data.report.SyndicationResolvableFailedItem;
import com.ibm.workplace.wcm.data.report.SyndicationSummaryItem;
import com.ibm.workplace.wcm.extensions.message.Message;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.WCMServiceUnavailableException;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.library.SystemLibraryUtils;
import com.ibm.workplace.wcm.services.query.ItemPath;
import com.ibm.workplace.wcm.services.report.ReportClosedException;
import com.ibm.workplace.wcm.services.report.ReportCreationException;
import com.ibm.workplace.wcm.services.report.ReportDeletionException;
import com.ibm.workplace.wcm.services.report.ReportRetrievalException;
import com.ibm.workplace.wcm.services.report.ReportService;
import com.ibm.workplace.wcm.services.report.ReportServiceImpl;
import com.ibm.workplace.wcm.services.repository.PACService;
import com.ibm.workplace.wcm.services.repository.PrivilegedAdminExceptionAction;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.io.IOException;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Provides support for producing SyndicationReport documents.
 *  
 */

public class SyndicationReportServiceImpl extends ReportServiceImpl implements
        SyndicationReportService
{
    /**
     * Shared by all methods. Each one checks the level before building entering or exiting
     * records, so argument arrays are only allocated when FINE or FINER logging is on.
     */
    private static Logger s_log = WCMLogger
            .getLogger(SyndicationReportServiceImpl.class);

    /**
     * Fixed source-class name passed to every entering and exiting call so the log records name
     * this class.
     */
    public final static String CLASS_NAME = "SyndicationReportServiceImpl";

    /**
     * Used to update the report for the syndicator or the subscriber, in
     * that an update has been issued, but for whom the report is dependent 
     * upon the last parameter.
     * 
     * @param p_subUpdateInfo
     * @param p_isSyndicator
     */
    public void saveSyndicationSummaryReport(
            final SubscriptionUpdateInfo p_subUpdateInfo,
            final boolean p_isSyndicator)
    {
        // Captured once so that the entering record and the exiting record at the end are both
        // governed by the same FINE check.
        boolean isLoggable = s_log.isLoggable(Level.FINE);

        if (isLoggable)
        {
            s_log.entering(CLASS_NAME,
                    "saveSyndicationSummaryReport",
                    p_subUpdateInfo);
        }

        try
        {
            // All report reads and writes run inside runAsAdmin. An SelmevioException from it is
            // logged and not rethrown, so callers never see the save fail.
            PACService pacService = WCMServiceManager
                    .getService(PACService.class);

            // The anonymous action does the lookup, create, replace and close steps. Its return
            // value is not used, so it always returns null.
            pacService.runAsAdmin(new PrivilegedAdminExceptionAction<Object>()
                    {
                public Object runAsAdmin() throws Exception
                {
                    ReportService reportService = WCMServiceManager
                            .getService(ReportService.class);

                    // The parent UUID is always the syndicator's ice id, even when the report
                    // belongs to the subscriber. It is only used if a new report has to be created
                    // below.
                    String parentUUID = p_subUpdateInfo.getSyndicator()
                            .getIceId();
                    Library sysLib = SystemLibraryUtils.getSystemLibrary();
                    Iterator reportIter;

                    try
                    {
                        String iceId = null;

                        // Chooses whose report is updated. For example, with isSyndicator false
                        // and subscriber id S, category S is searched; if nothing is found, a
                        // report with the syndicator's id as parent and S as category is created.
                        if (p_isSyndicator)
                        {
                            iceId = p_subUpdateInfo.getSyndicator().getIceId();
                        }
                        else
                        {
                            iceId = p_subUpdateInfo.getSubscriber().getIceId();
                        }

                        // Only the first report returned for the category is used; any further
                        // reports in the iterator are ignored.
                        reportIter = reportService.getReportsByCategory(iceId,
                                sysLib);

                        Report report = null;

                        // is there already one?
                        if (reportIter.hasNext())
                        {
                            report = (Report) reportIter.next();
                            // The existing report is reopened before it is changed. The item calls
                            // below can throw ReportClosedException, which is caught and only
                            // logged.
                            report.setClosed(false);

                            // Dropping the previous summary first means the report holds at most
                            // the latest summary under this key, which
                            // getSyndicationSummaryForReport relies on when it reads item 0. The
                            // removed flag is only logged.
                            boolean removed = report
                                    .removeReportItem("SYNDICATION_SUMMARY_REPORT");

                            if (s_log.isLoggable(Level.FINEST))
                            {
                                s_log.finest("Found and remove a report item: "
                                        + removed + " for id:" + iceId);
                            }
                        }
                        else
                        {
                            // A new report is only created when the category lookup found none.
                            report = reportService.createReport(parentUUID,
                                    iceId, sysLib);
                        }

                        // Add the report item.
                        report.addReportItem(
                                "SYNDICATION_SUMMARY_REPORT",
                                new SyndicationSummaryItem(p_subUpdateInfo));
                        
                        // Close is reached only if addReportItem succeeds. If an exception is
                        // thrown first, it is logged below and the report keeps the open state set
                        // above.
                        report.close();
                    }
                    catch (ReportCreationException e)
                    {
                        // Each report exception is logged at SEVERE and the action still returns
                        // null, so the summary is not saved and the caller gets no signal.
                        s_log.log(Level.SEVERE, e.getMessage(), e);
                    }
                    catch (ReportClosedException e)
                    {
                        s_log.log(Level.SEVERE, e.getMessage(), e);
                    }
                    catch (ReportRetrievalException e)
                    {
                        s_log.log(Level.SEVERE, e.getMessage(), e);
                    }

                    return null;
                }
            });
        }
        catch (SelmevioException e)
        {
            s_log.log(Level.SEVERE, e.getMessage(), e);
        }

        if (isLoggable)
        {
            s_log.exiting(CLASS_NAME, "saveSyndicationSummaryReport");
        }
    }

    /**
     * Add failed reference
     * @throws ItemNotFoundException 
     */
    public void addFailedSyndicationItem(final String p_reportId, 
                                         final DeploymentReference p_reference,
                                         final String p_msgCode, 
                                         final String p_detail, 
                                         final String p_referenceUUID) throws ItemNotFoundException {
        
        // Two separate flags: FINEST controls the report UUID trace, and FINE controls the
        // entering and exiting records.
        final boolean isLoggable = s_log.isLoggable(Level.FINEST);
        final boolean isFine = s_log.isLoggable(Level.FINE);
        
        if (isFine)
        {
            s_log.entering(CLASS_NAME,
                    "addFailedSyndicationItem",
                    new Object[]{p_reportId , 
                                   p_reference, 
                                   p_msgCode,
                                   p_detail,
                                   p_referenceUUID
                                   });
        }
        
        try
        {
            PACService pacService = WCMServiceManager
                    .getService(PACService.class);

            pacService.runAsAdmin(new PrivilegedAdminExceptionAction<Object>()
                    {
                public Object runAsAdmin() throws Exception
                {
                    Iterator reportIter;

                    ReportService reportService = WCMServiceManager
                            .getService(ReportService.class);

                    Library sysLib = SystemLibraryUtils.getSystemLibrary();
                    try
                    {
                        // Here the caller's id serves as both the lookup category and, on
                        // creation, the parent UUID.
                        reportIter = reportService.getReportsByCategory(p_reportId,
                                sysLib);

                        Report report = null;

                        // is there already one?
                        if (reportIter.hasNext())
                        {
                            report = (Report) reportIter.next();
                            
                        }
                        else
                        {
                            // Unlike the summary save, parent and category are both the same id,
                            // because no syndicator is available in this method.
                            report = reportService.createReport(p_reportId,
                                    p_reportId, sysLib);
                        }
                        
                        // The report is reopened even when no item ends up being added. In that
                        // case the close call below is skipped, and the report is left with closed
                        // set to false.
                        report.setClosed(false);
                        
                        // Add if not already present.
                        if (report.getReportItems(p_reference .getID())==null)
                        {
                            // Items are keyed by reference ID, so a second failure for the same
                            // reference is not recorded. For example, two calls for reference R
                            // with codes A and then B leave only A in the report.
                            report.addReportItem(p_reference.getID(),
                                                 convertToSyndicationFailedReportItem(p_reference, 
                                                                                      p_msgCode,
                                                                                      p_detail,
                                                                                      p_referenceUUID ));
                            report.close();
                        }
                        
                        // The UUID is logged whether or not a new item was added.
                        if (isLoggable)
                        {
                            s_log.finest("Report Id: " + report.getReportUUID());
                        }
                    } catch (ReportRetrievalException e)
                    {
                        // Retrieval, creation and closed-report failures are all logged at SEVERE,
                        // and no item is added.
                        s_log.log(Level.SEVERE, e.getMessage(), e);
                    } catch (ReportCreationException e)
                    {
                        s_log.log(Level.SEVERE, e.getMessage(), e);
                    }
                    catch (ReportClosedException e)
                    {
                        s_log.log(Level.SEVERE, e.getMessage(), e);
                    }
                    
                    // The exiting record is written inside the action. If runAsAdmin fails before
                    // the action finishes, no exiting record appears.
                    if (isFine)
                    {
                        s_log.exiting(CLASS_NAME,
                                "addFailedSyndicationItem");
                    }
                    return null;
                }
            });
        }
        catch (SelmevioException e)
        {
            // A SelmevioException from runAsAdmin is logged only at FINE, unlike the SEVERE report
            // errors inside the action.
            s_log.log(Level.FINE, e.getMessage(), e);
        }
        
    }
    
    /**
     * Add failed resolvable reference
     */
    public void addFailedSyndicationItem(final String p_reportId,
                                         final DeploymentReference p_reference,
                                         final Message p_message)
            throws ItemNotFoundException
    {

        // Same logging split as the string overload: FINEST for the report UUID, FINE for entering
        // and exiting.
        final boolean isLoggable = s_log.isLoggable(Level.FINEST);
        final boolean isFine = s_log.isLoggable(Level.FINE);

        if (isFine)
        {
            s_log.entering(CLASS_NAME,
                    "addFailedSyndicationItem", new Object[]
                    {
                            p_reportId, p_reference, p_message
                    });
        }

        try
        {

            PACService pacService = WCMServiceManager.getService(PACService.class);

            // Same find-or-create, reopen, add-if-absent, close sequence as the string overload,
            // differing only in the item type that is built.
            pacService.runAsAdmin(new PrivilegedAdminExceptionAction<Object>()
                    {

                public Object runAsAdmin() throws Exception
                {
                    Iterator reportIter;

                    ReportService reportService = WCMServiceManager
                            .getService(ReportService.class);

                    Library sysLib = SystemLibraryUtils.getSystemLibrary();
                    try
                    {
                        // The caller's id is the category, and on creation it is also the parent
                        // UUID.
                        reportIter = reportService.getReportsByCategory(
                                p_reportId, sysLib);

                        Report report = null;

                        // is there already one?
                        if (reportIter.hasNext())
                        {
                            report = (Report) reportIter.next();

                        } else
                        {
                            report = reportService.createReport(p_reportId,
                                    p_reportId, sysLib);
                        }

                        // Reopened even if the reference already has an entry; close is then
                        // skipped, leaving closed set to false.
                        report.setClosed(false);

                        // Add if not already present.
                        if (report.getReportItems(p_reference.getID()) == null)
                        {
                            // Keyed by reference ID, so only the first resolvable failure for a
                            // reference is stored. An IOException from attaching the message
                            // arrives here as ReportCreationException and is logged below.
                            report.addReportItem(p_reference
                                    .getID(), convertToSyndicationFailedReportItem(p_reference, p_message));
                            report.close();
                        }

                        if (isLoggable)
                        {
                            s_log.finest("Report Id: "
                                    + report.getReportUUID());
                        }
                    } catch (ReportRetrievalException e)
                    {
                        s_log.log(Level.SEVERE, e.getMessage(), e);
                    } catch (ReportCreationException e)
                    {
                        s_log.log(Level.SEVERE, e.getMessage(), e);
                    } catch (ReportClosedException e)
                    {
                        s_log.log(Level.SEVERE, e.getMessage(), e);
                    }

                    if (isFine)
                    {
                        s_log.exiting(CLASS_NAME,
                                "addFailedSyndicationItem");
                    }

                    return null;
                }
            });
        } catch (SelmevioException e)
        {
            // Logged at FINE only, as in the other overload.
            s_log.log(Level.FINE, e.getMessage(), e);
        }
    }
    
    /**
     * Returns a SyndicationSummary from the given Report.
     * 
     */
    public SyndicationSummary getSyndicationSummaryForReport(
            final Report p_report)
    {
        if (s_log.isLoggable(Level.FINER))
        {
            s_log.entering(CLASS_NAME,
                    "getSyndicationSummaryForReport",
                    p_report);
        }

        ReportService reportService = WCMServiceManager
                .getService(ReportService.class);

        SyndicationSummary summaryReport = null;

        try
        {
            // A null report, which is what the lookup returns when nothing is found, gives a null
            // summary without touching the report API.
            if (p_report != null)
            {
                ReportItems items = p_report
                        .getReportItems("SYNDICATION_SUMMARY_REPORT");
                if (items != null)
                {
                    // Only the first item is read. The save path removes the old summary before
                    // adding, so at most one is expected under this key.
                    List itemList = items.getItems();
                    if (!itemList.isEmpty())
                    {
                        SyndicationSummaryItem item = (SyndicationSummaryItem) itemList
                                .get(0);
                        // The stored data under key SUMMARY_REPORT is cast to SyndicationSummary.
                        // A wrong type throws ClassCastException, which is caught below.
                        summaryReport = (SyndicationSummary) item
                                .getItemData("SUMMARY_REPORT");
                    }
                }
            }
        }
        catch (Exception e)
        {
            // Any exception, including a failed cast, is logged at SEVERE, and the result stays
            // null.
            s_log.log(Level.SEVERE, e.getMessage(), e);
        }

        if (s_log.isLoggable(Level.FINER))
        {
            s_log
                    .exiting(CLASS_NAME,
                            "getSyndicationSummaryForReport",
                            summaryReport);
        }
        // Null when there is no report, no summary key, an empty item list, or a failure.
        return summaryReport;
    }

    /**
     * Returns the Report for the given
     * syndicator or subscriber
     * using the named report API.
     * 
     * @param controllable
     * @return Report
     */
    public Report getSyndicationReportForSynOrSub(
            final Controllable controllable)
    {
        // Delegates using the reference ID of the controllable as the category, so the
        // controllable must not be null.
        return getSyndicationReportForSynOrSub(controllable.extractReference()
                .getID());
    }

    /**
     * Returns the Report of the 
     * the given syndicator or subscriber with 
     * given Report Id.
     * @param p_iceObjId
     * 
     * @return Report
     */
    public Report getSyndicationReportForSynOrSub(
            final String p_iceObjId)
    {
        // Entering is checked at FINER here, and the exiting record below uses its own FINER flag,
        // captured just after.
        if (s_log.isLoggable(Level.FINER))
        {
            s_log.entering(CLASS_NAME,
                    "getSyndicationReportForSynOrSub",
                    p_iceObjId);
        }

        boolean isLoggable = s_log.isLoggable(Level.FINER);

        Iterator reportIter;
        Report report = null;

        ReportService reportService = WCMServiceManager
                .getService(ReportService.class);

        String iceId = null;
        try
        {
            // Copied before the lookup so that the catch block can name the id that failed.
            iceId = p_iceObjId;
            // Lookup in the system library; the first report for the category is returned, with no
            // check of its parent.
            reportIter = reportService.getReportsByCategory(iceId,
                    SystemLibraryUtils.getSystemLibrary());

            // is there one?
            if (reportIter.hasNext())
            {
                report = (Report) reportIter.next();
            }
        }
        catch (ReportRetrievalException e)
        {
            // A retrieval failure is logged only at FINEST and yields null, the same result as
            // when no report exists.
            s_log.finest("Couldnt retrieve report for report " + iceId);
        }

        if (isLoggable)
        {
            s_log.exiting(CLASS_NAME,
                    "getSyndicationReportForSynOrSub",
                    report);
        }
        // Null when no report is found for the category or the lookup failed.
        return report;
    }

    /**
     * Returns a SyndicationSummary for the given syndicator or subscriber.
     * 
     */
    public SyndicationSummary getSyndicationSummaryForSynOrSub(
            final Controllable controllable)
    {
        // Delegates using the reference ID, mirroring the report overload above.
        return getSyndicationSummaryForSynOrSub(controllable.extractReference()
                .getID());
    }

    /**
     * Returns a SyndicationSummary for the given ice object id.
     * 
     */
    public SyndicationSummary getSyndicationSummaryForSynOrSub(
            final String p_iceObjId)
    {
        if (s_log.isLoggable(Level.FINER))
        {
            s_log.entering(CLASS_NAME,
                    "getSyndicationSummaryForSynOrSub", p_iceObjId);
        }

        // Lookup feeds straight into extraction. A missing report passes null through, which
        // produces a null summary. No exiting record is written for this method.
        return getSyndicationSummaryForReport(getSyndicationReportForSynOrSub(p_iceObjId));
    }
    
    /**
     * Deletes the report for the given syndicator or subscriber.
     * 
     * @param p_iceObjId
     */
    public void deleteSyndicationReport(final String p_iceObjId)
    {

        // Entering and exiting records are written only at FINER.
        boolean isLoggable = s_log.isLoggable(Level.FINER);

        if (isLoggable)
        {
            s_log.entering(CLASS_NAME,
                    "deleteSyndicationReport", p_iceObjId);
        }

        ReportService reportService = WCMServiceManager
                .getService(ReportService.class);

        Iterator reportIter;

        try
        {
            // Reports are found by category, just as the read methods do, so deleting by ice id
            // matches what the save path created.
            reportIter = reportService.getReportsByCategory(p_iceObjId,
                    SystemLibraryUtils.getSystemLibrary());
            // is there one?
            if (reportIter.hasNext())
            {
                Report report = (Report) reportIter.next();
                // Only the first report found is deleted by its UUID. If none is found, nothing
                // happens.
                reportService.deleteReport(report.getReportUUID());
            }
        }
        catch (ReportRetrievalException e)
        {
            // A retrieval failure is logged at FINEST, while a deletion failure is logged at
            // SEVERE; neither is rethrown.
            s_log.finest("Couldnt retrieve report for syn/sub " + p_iceObjId);
        }
        catch (ReportDeletionException e)
        {
            s_log.log(Level.SEVERE, e.getMessage(), e);
        }

        if (isLoggable)
        {
            s_log.exiting(CLASS_NAME, "deleteSyndicationReport");
        }
    }
    
    
    /**
     * 
     * @param reference
     * @param p_msgCode
     * @param p_detail
     * @param p_referenceUUID
     * @return SyndicationFailedItem
     * @throws ItemNotFoundException - if there was a problem converting to item path
     */
    private SyndicationFailedItem convertToSyndicationFailedReportItem(DeploymentReference reference,
            String p_msgCode, String p_detail, 
            String p_referenceUUID) throws ItemNotFoundException
    {
        // FINE controls the entering and exiting records for this conversion.
        final boolean isFine = s_log.isLoggable(Level.FINE);

        SyndicationFailedItem item = null;

        if (isFine)
        {
            s_log.entering(CLASS_NAME,
                    "convertToSyndicationFailedReportItem");
        }

        // Three cases. A purged reference is built without any content lookup. A reference that
        // the content service still contains under SYSTEM_ACCESS gets its real path and name. Any
        // other reference uses its deletion summary or a fallback item.
        if (reference .isPurged())
        {
            item = convertPurgedToSyndicationItem(reference,
                           p_msgCode,
                           p_detail,
                           p_referenceUUID);
            
            
        } else if (WCMServiceManager
                .getService(ContentService.class).contains(AccessContext .SYSTEM_ACCESS, reference ))
        {
            // get path and name from item
            Controllable controllable;
            // An ItemNotFoundException from the path lookup in the controllable conversion is not
            // caught here and propagates to the caller.
            try
            {
                ContentService contentService = WCMServiceManager
                        .getService(ContentService.class);

                // The item is fetched under SYSTEM_ACCESS, the same context used for the contains
                // check.
                controllable = contentService
                        .get(AccessContext .SYSTEM_ACCESS, reference);

                item = convertControllableToSyndicationItem(reference ,
                        p_msgCode, p_detail, p_referenceUUID,
                        controllable);
                
                
            } catch (WCMServiceUnavailableException e)
            {
                // Service, authorisation and repository failures are logged at FINE and leave the
                // item null, so the method returns null for this case.
                s_log.log(Level.FINE, e.getMessage(), e);
            } catch (AuthorisationException e)
            {
                s_log.log(Level.FINE, e.getMessage(), e);
            } catch (RepositoryException e)
            {
                s_log.log(Level.FINE, e.getMessage(), e);
            }
        } else
        {
            // Item no longer exists: use its deletion summary, else a placeholder item
            try
            {
                // The summary is passed where a Controllable is expected, so its name and workflow
                // status come from the deleted item's summary.
                DeletionDocumentSummary ds =  WCMServiceManager
                        .getService(ContentService.class).getDeletionDocumentSummary( AccessContext.SYSTEM_ACCESS, reference );
                
                if ( ds != null )
                {
                    item = convertDeletionSummaryToSyndicationItem(reference, p_msgCode, p_detail, p_referenceUUID, ds );
                }
            
            } catch (SelmevioException e) {
                
                s_log.log(Level.FINE, e.getMessage(), e);
            }

            // Reached when no summary exists or reading it failed.
            if ( item == null )
            {
                // The text for key SYND_UNDETERMINED fills every field that cannot be known from
                // the reference alone.
                String undeterminedStr = ResourceBundleUtils.getString(
                        "com.selmevio.syndication.syndication", "SYND_UNDETERMINED");

                
                // Fixed text is used as both the message and the code. The caller's code and
                // detail are not used in this fallback.
                String message = "The item failed to be updated or created or deleted "
                    + "because it no longer exists on the syndicator";
                
                item = new SyndicationFailedItem();
                
                item.setFailedMsg(message);
                item.setFailedMsgCode(message);
                // The reference timestamp, read as milliseconds by Date, stands in for the
                // last-modified date.
                item.setItemLastModDate(new Date(reference.getTimestamp()));
                item.setItemPath(undeterminedStr);
                item.setItemName(undeterminedStr);
                item.setItemType(reference.getTypeClass());
                item.setItemWorkflowStatus(undeterminedStr);
                // The integer workflow value is set to -1, while the text status holds the
                // undetermined string.
                item.setItemWorkflowStatusIntegerValue(-1);
                item.setItemReference(p_referenceUUID);
                item.setItemUUID(reference.getID());
            }
            // This branch returns early, so the exiting record below is never written for deleted
            // items.
            return item;
        }

        if (isFine)
        {
            s_log.exiting(CLASS_NAME,
                    "convertToSyndicationFailedReportItem",
                    item);
        }
        
        // Null only when the existing-item branch caught a failure, or when the purged conversion
        // failed before creating an item.
        return item;
    }

    private SyndicationFailedItem convertDeletionSummaryToSyndicationItem( DeploymentReference reference,  
                                                                    String p_msgCode,
                                                                    String p_detail ,
                                                                    String p_referenceUUID,
                                                                    Controllable  item
    )   throws RepositoryException, ItemNotFoundException
    {
        // Built from a deletion summary. Name and workflow status come from the summary, while
        // code, detail, timestamp, type and IDs come from the caller and the reference.
        SyndicationFailedItem syndicationItem = new SyndicationFailedItem();

        // The path is set to the text for SYND_UNDETERMINED; the purged conversion replaces it
        // afterwards when it can build a parent path.
        String undeterminedStr = ResourceBundleUtils.getString("com.selmevio.syndication.syndication", "SYND_UNDETERMINED");
    
        // Populate the report item
        syndicationItem.setFailedMsg(p_detail);
        syndicationItem.setFailedMsgCode(p_msgCode);
        syndicationItem.setItemLastModDate(new Date(reference.getTimestamp()));
        syndicationItem.setItemPath(undeterminedStr);
        syndicationItem.setItemName(item.getName());
        syndicationItem.setItemType(reference.getTypeClass());
        // Both workflow setters receive the same value from getWorkflowStatus, one as the status
        // and one as its integer form.
        syndicationItem.setItemWorkflowStatus(item.getWorkflowStatus());
        syndicationItem.setItemWorkflowStatusIntegerValue(item.getWorkflowStatus());
        syndicationItem.setItemReference(p_referenceUUID);
        // The reference ID is stored as the item UUID, and the caller's reference UUID is stored
        // as the item reference.
        syndicationItem.setItemUUID(reference.getID());
        
        return syndicationItem;
    }
    private SyndicationFailedItem convertControllableToSyndicationItem(DeploymentReference reference , String p_msgCode, String p_detail,
            String p_referenceUUID, Controllable  item) throws RepositoryException, ItemNotFoundException
    {
        // Used for items that still exist, so a real path can be looked up in the system
        // workspace.
        ContentService contentService = WCMServiceManager
                .getService(ContentService.class);

        // An ItemNotFoundException from this lookup propagates out through
        // convertToSyndicationFailedReportItem to the caller.
        ItemPath path = contentService.getItemPath(ServiceLayerManager
                .getWorkspaceManager().getSystemWorkspace(), 
                reference );
        
        SyndicationFailedItem syndicationItem = new SyndicationFailedItem();
        // Populate the report item
        syndicationItem.setFailedMsg(p_detail);
        syndicationItem.setFailedMsgCode(p_msgCode);
        syndicationItem.setItemLastModDate(new Date(reference.getTimestamp()));

        // The path's string form is stored, so the item records where the failed item sits in the
        // system workspace.
        syndicationItem.setItemPath(path.toString());
        syndicationItem.setItemName(item.getName());
        syndicationItem.setItemType(reference.getTypeClass());
        syndicationItem.setItemWorkflowStatus(item.getWorkflowStatus());
        syndicationItem.setItemWorkflowStatusIntegerValue(item.getWorkflowStatus());
        syndicationItem.setItemReference(p_referenceUUID);
        syndicationItem.setItemUUID(reference.getID());
        
        return syndicationItem;
    }

    
    /**
     * Convert a purged DeploymentReference to an item.
     * @param reference
     * @param p_msgCode
     * @param p_detail
     * @param p_referenceUUID
     * @return SyndicationFailedItem - null if it cannot be derived from the reference.
     */
    private SyndicationFailedItem convertPurgedToSyndicationItem( DeploymentReference reference,  
                                                               String p_msgCode,
                                                               String p_detail ,
                                                               String p_referenceUUID)
    {
        // FINE controls the entering and exiting records for this method.
        boolean isLoggable =s_log.isLoggable(Level.FINE);
        SyndicationFailedItem syndicationItem = null;
        
       
        if ( isLoggable ) {
            s_log.entering(CLASS_NAME, "convertPurgedToSyndicationItem", new Object[] { 
                    reference, 
                    p_msgCode, 
                    p_detail, 
                    p_referenceUUID });
        }
        
        // The outer catch means any failure below results in whatever item exists at that point,
        // possibly null, instead of an exception.
        try
        {
            try
            {
                // The deletion summary is tried first, because it can supply the real name and
                // workflow status of the purged item.
                DeletionDocumentSummary ds =  WCMServiceManager
                        .getService(ContentService.class).getDeletionDocumentSummary( AccessContext.SYSTEM_ACCESS, reference );
            
                // Logged through log(), which checks the FINE level itself, so this runs even
                // without the flag.
                s_log.log(Level.FINE, "Deletion summary for item: " + ds);
                
                if ( ds != null )
                {
                    syndicationItem = convertDeletionSummaryToSyndicationItem(reference , p_msgCode, p_detail, p_referenceUUID, ds );
                }
            } catch (Exception e)
            {
                // Any failure here is logged at FINE and handled like a missing summary, falling
                // back to the reference fields.
                s_log.log(Level.FINE, e.getMessage(), e);
            }
        
            String undeterminedStr = ResourceBundleUtils.getString(
                    "com.selmevio.syndication.syndication", "SYND_UNDETERMINED");
            
            // Fallback item built only from the reference, with the name set to the undetermined
            // text.
            if ( syndicationItem == null  )
            {
                syndicationItem = new SyndicationFailedItem();
                // Populate the report item
                syndicationItem.setFailedMsg(p_detail);
                syndicationItem.setFailedMsgCode(p_msgCode);
                syndicationItem.setItemLastModDate(new Date(reference.getTimestamp()));
                syndicationItem.setItemName(undeterminedStr);
                syndicationItem.setItemType(reference.getTypeClass());
                
                
                // The workflow status is derived from the draft flag. For example, a draft
                // reference has isNonDraft false and gets 0, and any other reference keeps 1.
                int wfStatus = 1;
                if (!reference.isNonDraft())
                {
                    wfStatus = 0;
                }
                
                syndicationItem.setItemWorkflowStatus(wfStatus);
                syndicationItem.setItemWorkflowStatusIntegerValue(wfStatus);
                syndicationItem.setItemReference(p_referenceUUID);
                syndicationItem.setItemUUID(reference.getID());
            }
            // Stays null unless a parent path can be built; the undetermined text is used
            // otherwise.
            String itemPath = null;
            
            try
            {
              
                // The parent ID of the reference is turned into an IdentityReference so that its
                // path can be looked up in the system workspace.
                IdentityReference parentReference = DataLayerManager .getTransformerUtils()
                                            .implodeIdentityReference(
                                                  reference.getParentId());
                    s_log.log(Level.FINE,"IdentityReference object for parentId  :"  + parentReference);
              if( parentReference != null )
              {
                    ItemPath parentItemPath = WCMServiceManager
                            .getService(ContentService.class).getItemPath(ServiceLayerManager.getWorkspaceManager()
                            .getSystemWorkspace(), parentReference );
                    
                    s_log.log(Level.FINE,"ItemPath object for parentId  :"  + parentItemPath);
                    
                    if ( parentItemPath != null )
                    {
                        // The item's name is appended as the last segment of the parent path. This
                        // is the summary's name when a summary was found; otherwise it is the
                        // undetermined text, which then ends up in the path.
                        parentItemPath.push( syndicationItem.getItemName() );
                        itemPath = parentItemPath.toString();
                    }
              }
              
            } catch (Exception e)
            {
                // Any failure in building the path is printed and logged, and the path falls back
                // to the undetermined text.
                e.printStackTrace();
                s_log.log(Level.FINE, e.getMessage(), e);
            }

            if ( itemPath == null )
            {
                itemPath =  undeterminedStr;
                
            }
            
            // This overwrites the undetermined path that the deletion summary conversion set, so a
            // purged item gets its parent-based path whenever one could be built.
            syndicationItem.setItemPath(itemPath );
        
            
            if (isLoggable)
            {
                s_log.exiting(CLASS_NAME, "convertPurgedToSyndicationItem", syndicationItem);
            }
        } catch (Exception e)
        {
            // Only an exception thrown while building the fallback item or setting the path
            // reaches here; the result may then be null.
            e.printStackTrace();
            s_log.log(Level.FINE, e.getMessage(), e);
        }
                
        return syndicationItem;
    }


    /**
     * 
     * @param p_reference
     * @param p_resolvableMessage
     * @return SyndicationResolvableFailedItem
     * @throws ReportCreationException
     * @throws ItemNotFoundException
     */
    private SyndicationResolvableFailedItem convertToSyndicationFailedReportItem(
            final DeploymentReference p_reference,
            final Message p_resolvableMessage)
            throws ItemNotFoundException, ReportCreationException
    {

        // Entering and exiting records are written only at FINER.
        if (s_log.isLoggable(Level.FINER))
        {
            s_log.entering(CLASS_NAME,
                    "convertToSyndicationFailedReportItem", new Object[]
                    {
                            p_reference, p_resolvableMessage
                    });
        }

        // call common method for all the get except message
        SyndicationResolvableFailedItem item = SyndicationResolvableFailedItem
                .valueOf(convertToSyndicationFailedReportItem( 
                                                              p_reference,
                                                              null,
                                                              null,
                                                              null));

        // The base item was built with null code, detail and reference UUID. Those fields stay
        // null unless the deleted-item fallback set its fixed text.
        try
        {
            // add the message
            item.setItemResolvableMessage(p_resolvableMessage);
        }
        catch (IOException e)
        {
            // Wrapped so that callers only handle report exceptions. The caller's action catches
            // it and logs it at SEVERE.
            throw new ReportCreationException(e);
        }

        if (s_log.isLoggable(Level.FINER))
        {
            s_log.exiting(CLASS_NAME,
                    "convertToSyndicationFailedReportItem");
        }

        // Returns the converted item with the resolvable message attached.
        return item;
    }

}
