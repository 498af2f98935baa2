/*
 * Builds the item hints that say which item columns and which item lists a report renderer
 * iterates, and in what order. The column keys are chosen from the report's category; the list
 * keys are the same for every report. Unlike the other hint classes, no default is reused: each
 * call builds a new ItemHints and also stores it in the static field. ReportHints.getItemsHints
 * calls this once and keeps the result, so one ReportHints reads the category a single time.
 */
package com.ibm.workplace.wcm.domain.report.hints;

import com.ibm.workplace.wcm.data.report.Report;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles the hints required to iterate through the item data from the report object.
 */
public class ItemHints extends BaseHints {

    /** The default item rendering hints */
    private static ItemHints m_defaultItemHints = null;

    /**
     * Handles initializing the default item hints.
     * 
     * @param report
     *                the report.
     * @return the configured item hints.
     */
    public static ItemHints getConfiguredItemsHints(Report report) {
        // The object built here replaces whatever an earlier call left in the shared static field,
        // and it is this new object that is returned.
        m_defaultItemHints = new ItemHints();

        // Categories are compared case-insensitively, so "deletelibrary" takes the first branch.
        // All six named categories produce the same eight column keys in the same order.
        List columnheaderkeys = new ArrayList(8);
        // Each branch test calls getReportCategory() again; a null report or a null category
        // throws NullPointerException at this first test.
        if (report.getReportCategory().equalsIgnoreCase("DeleteLibrary")) {
            columnheaderkeys.add("NAME_KEY");
            columnheaderkeys.add("TITLE_KEY");
            columnheaderkeys.add("TYPE_KEY");
            columnheaderkeys.add("PATH_KEY");
            columnheaderkeys.add("STATUS_KEY");
            columnheaderkeys.add("LAST_MODIFIED_KEY");
            columnheaderkeys.add("AUTHORS_KEY");
            columnheaderkeys.add("MESSAGE_KEY");
        } else if (report.getReportCategory().equalsIgnoreCase("LabelLibrary")) {
            columnheaderkeys.add("NAME_KEY");
            columnheaderkeys.add("TITLE_KEY");
            columnheaderkeys.add("TYPE_KEY");
            columnheaderkeys.add("PATH_KEY");
            columnheaderkeys.add("STATUS_KEY");
            columnheaderkeys.add("LAST_MODIFIED_KEY");
            columnheaderkeys.add("AUTHORS_KEY");
            columnheaderkeys.add("MESSAGE_KEY");
        } else if (report.getReportCategory().equalsIgnoreCase("MemberFixer")) {
            columnheaderkeys.add("NAME_KEY");
            columnheaderkeys.add("TITLE_KEY");
            columnheaderkeys.add("TYPE_KEY");
            columnheaderkeys.add("PATH_KEY");
            columnheaderkeys.add("STATUS_KEY");
            columnheaderkeys.add("LAST_MODIFIED_KEY");
            columnheaderkeys.add("AUTHORS_KEY");
            columnheaderkeys.add("MESSAGE_KEY");
        } else if (report.getReportCategory().equalsIgnoreCase("RefreshLibrary")) {
            columnheaderkeys.add("NAME_KEY");
            columnheaderkeys.add("TITLE_KEY");
            columnheaderkeys.add("TYPE_KEY");
            columnheaderkeys.add("PATH_KEY");
            columnheaderkeys.add("STATUS_KEY");
            columnheaderkeys.add("LAST_MODIFIED_KEY");
            columnheaderkeys.add("AUTHORS_KEY");
            columnheaderkeys.add("MESSAGE_KEY");
        } else if (report.getReportCategory().equalsIgnoreCase("RestoreLibraryByDate")) {
            columnheaderkeys.add("NAME_KEY");
            columnheaderkeys.add("TITLE_KEY");
            columnheaderkeys.add("TYPE_KEY");
            columnheaderkeys.add("PATH_KEY");
            columnheaderkeys.add("STATUS_KEY");
            columnheaderkeys.add("LAST_MODIFIED_KEY");
            columnheaderkeys.add("AUTHORS_KEY");
            columnheaderkeys.add("MESSAGE_KEY");
        } else if (report.getReportCategory().equalsIgnoreCase("RestoreLibraryByLabel")) {
            columnheaderkeys.add("NAME_KEY");
            columnheaderkeys.add("TITLE_KEY");
            columnheaderkeys.add("TYPE_KEY");
            columnheaderkeys.add("PATH_KEY");
            columnheaderkeys.add("STATUS_KEY");
            columnheaderkeys.add("LAST_MODIFIED_KEY");
            columnheaderkeys.add("AUTHORS_KEY");
            columnheaderkeys.add("MESSAGE_KEY");
        } else {
            // Any other category gets the same eight keys, but LAST_MODIFIED_KEY moves from sixth
            // place to last. For example, a category "Copy" ends with AUTHORS_KEY, MESSAGE_KEY,
            // LAST_MODIFIED_KEY.
            columnheaderkeys.add("NAME_KEY");
            columnheaderkeys.add("TITLE_KEY");
            columnheaderkeys.add("TYPE_KEY");
            columnheaderkeys.add("PATH_KEY");
            columnheaderkeys.add("STATUS_KEY");
            columnheaderkeys.add("AUTHORS_KEY");
            columnheaderkeys.add("MESSAGE_KEY");
            columnheaderkeys.add("LAST_MODIFIED_KEY");
        }
        m_defaultItemHints.setOrderedDataKeys(columnheaderkeys);

        // Thirteen keys are added even though the initial capacity is 10; ArrayList grows as
        // needed. Their order is the order in which the selected item lists are iterated.
        List itemListKeys = new ArrayList(10);
        itemListKeys.add("SUCCESSFUL_ITEMS");
        itemListKeys.add("FAILED_ITEMS");
        itemListKeys.add("REFERENCE_UPDATED_ITEMS");
        itemListKeys.add("REQUIRE_FIX_ITEMS");
        itemListKeys.add("ITEMS_REQUIRE_REMOVE");
        itemListKeys.add("ITEMS_REQUIRE_UPDATE");
        itemListKeys.add("FAILED_DUE_TO_REFERENTIAL_INTEGRITY");
        itemListKeys.add("FAILED_DUE_TO_REPOSITORY_EXCEPTION");
        itemListKeys.add("FAILED_DUE_TO_USER_MANAGEMENT_REPOSITORY_EXCEPTION");
        itemListKeys.add("FAILED_DUE_TO_MISMATCHED_WMM_EXTERNAL_ID");
        itemListKeys.add("FAILED_DUE_TO_INCORRECT_OR_MISSING_ALTERNATIVE_DN");
        itemListKeys.add("FAILED_DUE_TO_MISSING_PARENTS");
        itemListKeys.add("FAILED_DUE_TO_REFERENCED_ITEM_PROBLEM");
        m_defaultItemHints.setOrderedListKeys(itemListKeys);

        // The caller receives the ordered data keys and the ordered list keys together on this one
        // instance.
        return m_defaultItemHints;
    }

}
