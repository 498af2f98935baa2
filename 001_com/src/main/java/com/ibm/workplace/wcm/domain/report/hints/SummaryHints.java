package com.ibm.workplace.wcm.domain.report.hints;

import com.ibm.workplace.wcm.data.report.Report;
import com.ibm.workplace.wcm.data.report.TaskReport;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles the hints required to iterate through the summary data from the report object.
 */
public class SummaryHints extends BaseHints {

    /** The default summary rendering hints */
    static SummaryHints m_defaultSummaryHints = null;

    /**
     * Handles initializing the default summary hints.
     * 
     * @param report
     *                the report.
     * @return the configured summary hints.
     */
    public static SummaryHints getConfiguredSummaryHints(Report report) {
        /* Specify the summary hinting */
        List summarykeys = new ArrayList(4);
        // TaskReport and its subclasses get the counters of their category. Other reports skip
        // this block and get the processed total alone.
        if (report instanceof TaskReport) {
            // The category must not be null, or equalsIgnoreCase throws. The comparisons below
            // ignore case.
            String reportType = report.getReportCategory();
            // Each named category lists only its own counters. For example, RefreshLibrary yields
            // two keys here plus the total added below, three in all.
            if (reportType.equalsIgnoreCase("LabelLibrary")) {
                summarykeys.add("COUNTER_TOTAL_ITEMS_LABELLED_SUCCESSFULLY");
                summarykeys.add("COUNTER_TOTAL_ITEMS_FAILED_LABELING");
                summarykeys.add("COUNTER_TOTAL_ITEMS_NOT_ATTEMPTED_TO_LABEL");
            } else if (reportType.equalsIgnoreCase("RefreshLibrary")) {
                summarykeys.add("COUNTER_TOTAL_ITEMS_REFRESHED_SUCCESSFULLY");
                summarykeys.add("COUNTER_TOTAL_ITEMS_FAILED_TO_REFRESH");
            } else if (reportType.equalsIgnoreCase("MemberFixer")) {
                summarykeys.add("COUNTER_TOTAL_ITEMS_NOT_REQUIRING_FIX");
                summarykeys.add("COUNTER_TOTAL_ITEMS_REQUIRING_FIX");
                summarykeys.add("COUNTER_TOTAL_ITEMS_FIXED_SUCCESSFULLY");
                summarykeys.add("COUNTER_TOTAL_ITEMS_FAILED_FIXING");
            } else if (reportType.equalsIgnoreCase("RestoreLibraryByDate")) {
                summarykeys.add("COUNTER_TOTAL_ITEMS_RESTORED_SUCCESSFULLY");
                summarykeys.add("COUNTER_TOTAL_ITEMS_NOT_ATTEMPTED_TO_RESTORE");
                summarykeys.add("COUNTER_TOTAL_ITEMS_FAILED_TO_RESTORE");
            } else if (reportType.equalsIgnoreCase("RestoreLibraryByLabel")) {
                // Restoring by label shows the same three counters as restoring by date.
                summarykeys.add("COUNTER_TOTAL_ITEMS_RESTORED_SUCCESSFULLY");
                summarykeys.add("COUNTER_TOTAL_ITEMS_NOT_ATTEMPTED_TO_RESTORE");
                summarykeys.add("COUNTER_TOTAL_ITEMS_FAILED_TO_RESTORE");
            } else if (reportType.equalsIgnoreCase("DeleteLibrary")) {
                summarykeys.add("COUNTER_TOTAL_ITEMS_DELETED_SUCCESSFULLY");
                summarykeys.add("COUNTER_TOTAL_ITEMS_DELETED_BY_TYPE");
                summarykeys.add("COUNTER_TOTAL_ITEMS_FAILED_DELETING");
            } else {
                /* unknown category, so use the full set of counters */
                summarykeys.add("COUNTER_TOTAL_ITEMS_TO_PROCESS");
                summarykeys.add("COUNTER_TOTAL_ITEMS_LABELLED_SUCCESSFULLY");
                summarykeys.add("COUNTER_TOTAL_ITEMS_LABELLED_BY_TYPE");
                summarykeys.add("COUNTER_TOTAL_ITEMS_FAILED_LABELING");
                summarykeys.add("COUNTER_TOTAL_ITEMS_NOT_ATTEMPTED_TO_LABEL");
                summarykeys.add("COUNTER_TOTAL_ITEMS_RESTORED_SUCCESSFULLY");
                summarykeys.add("COUNTER_TOTAL_ITEMS_RESTORED_BY_TYPE");
                summarykeys.add("COUNTER_TOTAL_ITEMS_NOT_ATTEMPTED_TO_RESTORE");
                summarykeys.add("COUNTER_FAILED_ITEMS_DUE_TO_MISSING_PARENTS");
                summarykeys.add("COUNTER_FAILED_ITEMS_DUE_TO_REFERENCED_ITEM_COULD_NOT_BE_FOUND");
                summarykeys.add("COUNTER_FAILED_ITEMS_DUE_TO_REFERENCED_ITEM_COULD_NOT_BE_RESTORED");
                summarykeys.add("COUNTER_TOTAL_ITEMS_COPIED_SUCCESSFULLY");
                summarykeys.add("COUNTER_TOTAL_ITEMS_COPIED_BY_TYPE");
                summarykeys.add("COUNTER_TOTAL_ITEMS_FAILED_COPYING");
                summarykeys.add("COUNTER_TOTAL_ITEMS_DELETED_SUCCESSFULLY");
                summarykeys.add("COUNTER_TOTAL_ITEMS_DELETED_BY_TYPE");
                summarykeys.add("COUNTER_TOTAL_ITEMS_FAILED_DELETING");
                summarykeys.add("COUNTER_TOTAL_ITEMS_REFRESHED_SUCCESSFULLY");
                summarykeys.add("COUNTER_TOTAL_ITEMS_REFRESHED_BY_TYPE");
                summarykeys.add("COUNTER_TOTAL_ITEMS_FAILED_TO_REFRESH");
                summarykeys.add("COUNTER_TOTAL_ITEMS_NOT_REQUIRING_FIX");
                summarykeys.add("COUNTER_TOTAL_ITEMS_FIXED_SUCCESSFULLY");
                summarykeys.add("COUNTER_TOTAL_ITEMS_FIXED_BY_TYPE");
                summarykeys.add("COUNTER_TOTAL_ITEMS_FAILED_FIXING");
                summarykeys.add("COUNTER_TOTAL_ITEMS_SAVED");
                summarykeys.add("COUNTER_TOTAL_USER_REFERENCES_REMOVED");
                summarykeys.add("COUNTER_TOTAL_USER_REFERENCES_UPDATED");
                summarykeys.add("COUNTER_TOTAL_LOCALIZED_DNS_UPDATED");
                summarykeys.add("COUNTER_TOTAL_ITEMS_PROCESSED_SUCCESSFULLY");
                summarykeys.add("COUNTER_TOTAL_ITEMS_PROCESSED");
                summarykeys.add("COUNTER_TOTAL_ITEMS_FAILED");
                summarykeys.add("LAST_UPDATED");
            }
        }
        // Appended for every report so that the processed total is always the last key. The
        // fallback branch already added it above, so there it appears twice.
        summarykeys.add("COUNTER_TOTAL_ITEMS_PROCESSED");
        // A new instance is built on each call and also stored in the shared static field.
        SummaryHints summaryHints = new SummaryHints();
        summaryHints.setOrderedDataKeys(summarykeys);
        m_defaultSummaryHints = summaryHints;
        return summaryHints;
    }
}
