package com.ibm.workplace.wcm.data.report;

import com.selmevio.syndication.business.SubscriptionUpdateInfo;
import com.selmevio.util.PersistencyConstructorArgument;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.Date;
import java.util.logging.Logger;

public class SyndicationSummaryItem extends ReportItem
{
    private static Logger s_log = WCMLogger.getLogger(SyndicationSummaryItem.class);
    
    /**
     * Key in the report item data map of the summary message.
     */
    public static final String SUMMARY_REPORT = "SUMMARY_REPORT";
    
    public static final String SYNDICATION_SUMMARY_REPORT = "SYNDICATION_SUMMARY_REPORT";

    public SyndicationSummaryItem()
    {
        super();
    }

    /**
     * PersistencyConstructorArgument constructor.
     */
    protected SyndicationSummaryItem(PersistencyConstructorArgument argument)
    {
    }
    
    /**
     * The item is stamped with the current time, not the subscription's update time, so summaries
     * sort by when they were created.
     */
    public SyndicationSummaryItem(SubscriptionUpdateInfo updateInfo)
    {
        super();
        // add last modified date for sorting
        this.setLastModified( new Date() );
        // add the summary message
        this.addItemData( SUMMARY_REPORT, updateInfo.getSummary() );
    }
    
}
