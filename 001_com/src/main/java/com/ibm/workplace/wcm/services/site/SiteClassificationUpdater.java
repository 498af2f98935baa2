package com.ibm.workplace.wcm.services.site;

import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.query.QueryOptions;
import com.ibm.workplace.wcm.services.query.QueryService;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.StringValue;

/**
 * Changes the classification of sites, and of deletion summaries of sites,
 * from "Site" to "Site Area" using the QueryService.
 */
public class SiteClassificationUpdater
{
    private static Logger s_log = WCMLogger.getLogger(SiteClassificationUpdater.class);

    /**
     * Matches only site areas still classified 'Site'. Line 45 sets that property to 'Site Area',
     * so updated nodes stop matching and a second run updates nothing.
     */
    private static final String ALL_SITE = "//element(*, ibmcontentwcm:siteArea)[@ibmcontentwcm:classification='Site']";

    /**
     * Deletion summaries keep the value in deletionClassification rather than classification, so
     * they need their own query and update.
     */
    private static final String ALL_SITE_DELETION_SUMMARY = "//element(*, ibmcontentwcm:deletionSummary)[@ibmcontentwcm:deletionClassification='Site']";

    private static final String SITE_AREA_CLASSIFICATION = "Site Area";

    /**
     * This is method that actually does the Update. It uses the QueryService to
     * update all sites in a single query
     * 
     * @return modified count
     * @throws Exception
     */
    public long updateAllSiteClassification() throws Exception
    {
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.finest("updateSiteClassification()===>");
        }
        long count = 0;

        QueryService qs = WCMServiceManager.getService(QueryService.class);
        // Runs against the system workspace. The property set here must be the one the ALL_SITE
        // predicate tests, or updated nodes would keep matching. The count is whatever
        // executeUpdateQuery reports.
        count = qs.executeUpdateQuery(ServiceLayerManager.getWorkspaceManager().getSystemWorkspace(), ALL_SITE, "ibmcontentwcm:classification", new StringValue(SITE_AREA_CLASSIFICATION), QueryOptions.DEFAULT_OPTIONS);
        return count;
    }

    /**
     * This is method that actually does the Update. It uses the QueryService to
     * update all site deletion summaries in a single query
     * 
     * @return modified count
     * @throws Exception
     */
    public long updateAllSiteDeletionSummaryClassification() throws Exception
    {
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.finest("updateSiteDeletionSummaryClassification()===>");
        }
        long count = 0;

        QueryService qs = WCMServiceManager.getService(QueryService.class);
        // Updates deletionClassification, the property ALL_SITE_DELETION_SUMMARY filters on.
        count = qs.executeUpdateQuery(ServiceLayerManager.getWorkspaceManager().getSystemWorkspace(), ALL_SITE_DELETION_SUMMARY, "ibmcontentwcm:deletionClassification", new StringValue(SITE_AREA_CLASSIFICATION), QueryOptions.DEFAULT_OPTIONS);
        return count;
    }

}
