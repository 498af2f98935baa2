/*
 * Builds one string rendering of a Report by walking its sections in a fixed order and handing
 * each piece to a Formatter, which writes into a single shared StringBuilder. renderReport writes
 * the report start, then the status, header (followed by parameters) and summary sections when
 * each is marked visible, and then the detail lists. ReportHints supply the ordered keys that
 * decide which rows and columns appear and in what sequence. Row labels come from one resource
 * bundle, and the locale used for labels and number formatting falls back from the constructor
 * value to the current principal's locale, then the JVM default.
 */
package com.ibm.workplace.wcm.domain.report.renderer;

import com.selmevio.util.ResourceBundleUtils;
import com.ibm.icu.text.NumberFormat;
import com.ibm.workplace.wcm.data.report.ParameterItem;
import com.ibm.workplace.wcm.data.report.Report;
import com.ibm.workplace.wcm.data.report.ReportHeader;
import com.ibm.workplace.wcm.data.report.ReportItem;
import com.ibm.workplace.wcm.data.report.ReportItems;
import com.ibm.workplace.wcm.data.report.ReportStatus;
import com.ibm.workplace.wcm.data.report.ReportSummary;
import com.ibm.workplace.wcm.domain.report.hints.BaseHints;
import com.ibm.workplace.wcm.domain.report.hints.ItemHints;
import com.ibm.workplace.wcm.domain.report.hints.ParameterHints;
import com.ibm.workplace.wcm.domain.report.hints.ReportHints;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.util.asserts.Assert;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.wmmcomms.PrincipalInformation;
import com.obvelix.connect.wmmcomms.UserManagementService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ReportRenderer {
    private static Logger s_log = WCMLogger.getLogger(ReportRenderer.class);

    /**
     * Null means the locale is not fixed at construction and is worked out on each getLocale call
     * instead.
     */
    private Locale m_locale = null;

    /**
     * Prefix IDs passed to formatTableDataCell so the formatter can tell which section a cell
     * belongs to.
     */
    private static String PREFIX_HEADER = "header";
    private static String PREFIX_DETAILS = "details";
    private static String PREFIX_SUMMARY = "summary";
    private static String PREFIX_PARAM = "param";

    public ReportRenderer(Locale locale) {
        m_locale = locale;
    }

    /**
     * Every section method appends to the same buffer in the order called here, so reordering
     * these calls reorders the output; the Formatter alone decides the markup.
     */
    public String renderReport(Report report, ReportHints hints, Formatter formatter) {
        Assert.NOT_NULL(report);
        Assert.NOT_NULL(formatter);

        StringBuilder buffer = new StringBuilder();

        renderReportStart(report, hints, formatter, buffer);

        // A section whose visibility flag is off is skipped entirely rather than written empty;
        // the detail lists below have no such flag.
        if (report.getReportStatus().isVisible()) {
            renderStatus(report, hints, formatter, buffer);

        }

        if (report.getReportHeader().isVisible()) {
            renderHeader(report, hints, formatter, buffer);
        }

        if (report.getReportSummary().isVisible()) {
            renderSummary(report, hints, formatter, buffer);
        }

        renderDetails(report, hints, formatter, buffer);

        // The level check avoids building the full buffer string for the log message when finest
        // logging is off.
        if (s_log.isLoggable(Level.FINEST)) {
            s_log.finest("renderReport completed with:" + buffer.toString());
        }
        return buffer.toString();
    }

    private void renderReportStart(Report report, ReportHints hints, Formatter formatter, StringBuilder buffer) {
        formatter.formatReportStart(buffer, null, report);
    }

    private void renderDetails(Report report, ReportHints hints, Formatter formatter, StringBuilder buffer) {

        // The same ItemHints object is reused and changed for every list, which is why its prefix
        // and summary text are set again on each pass.
        ItemHints iHints = hints.getItemsHints(report);
        List<String> lists = iHints.getOrderedListKeys();
        formatter.formatDetailsStart(buffer, lists, report);
        ReportItems items = null;

        List<String> itemDataKeys = iHints.getOrderedDataKeys();

        for (String listKey : lists) {
            items = report.getAllReportItems(listKey);
            // A list key with no items in the report is skipped, producing no list header, table
            // or subtotal for it.
            if (items == null) {
                continue;
            }

            iHints.setPrefixID(PREFIX_DETAILS);
            iHints.setSummaryText(null);
            formatter.formatItemsListHeader(buffer, report, listKey, iHints);
            Iterator<ReportItem> i = items.getItems().iterator();
            ReportItem item = null;
            formatter.formatItemsListStart(buffer, report, iHints);
            int subTotal = 0;
            while (i.hasNext()) {
                formatter.formatItemStart(buffer);
                item = i.next();

                int col = 0;
                // Cells follow the ordered data keys, and col is the zero-based position, so keys
                // [A, B, C] give cells 0, 1 and 2 for each item; every key produces a cell call
                // whether or not the item holds data for it.
                for (String key : itemDataKeys) {
                    formatter.formatTableDataCell(buffer, item.getAllItemData().get(key), col, iHints.getPrefixID());
                    col++;

                }
                formatter.formatItemEnd(buffer);
                // subTotal counts rows of the current list only and restarts at 0 for the next
                // list key.
                subTotal++;
            }
            formatter.formatItemsListEnd(buffer);
            // report subtotal item count for each list
            formatter.formatKeyValueData(buffer, "DETAILS_SUB_TOTAL",
                    NumberFormat.getIntegerInstance(getLocale()).format(subTotal));
        }

    }

    private void renderHeader(Report report, ReportHints hints, Formatter formatter, StringBuilder buffer) {
        Assert.NOT_NULL(hints);
        Assert.NOT_NULL(formatter);
        Assert.NOT_NULL(report);
        // Rows follow the header hint key order; the two fixed column keys make this a two-column
        // label/value table.
        List<String> headerKeys = hints.getHeaderHints(report).getOrderedDataKeys();
        formatter.formatHeaderStart(buffer, headerKeys, report);
        Iterator<String> i = headerKeys.iterator();
        ReportHeader header = report.getReportHeader();
        String key = null;
        List<String> datakeys = new ArrayList<String>();
        datakeys.add("FORMATTER_HEADER_COLUMN_1");
        datakeys.add("FORMATTER_HEADER_COLUMN_2");
        BaseHints iHints = new BaseHints();
        iHints.setOrderedDataKeys(datakeys);
        iHints.setPrefixID(PREFIX_HEADER);
        iHints.setSummaryText(getResourceString("FORMATTER_ACCESSIBILITY_TASK_INFO_TABLE_SUMMARY_TAG", getLocale()));
        formatter.formatItemsListStart(buffer, report, iHints);
        while (i.hasNext()) {
            key = i.next();
            // Keys with no header value are skipped, so a hint key absent from the report leaves
            // no empty row.
            if (header != null && header.getHeaderItem(key) != null) {
                formatter.formatItemStart(buffer);
                // Column 0 is the localized label looked up with the key itself, column 1 the
                // header value for that key.
                formatter.formatTableDataCell(buffer, getResourceString(key, getLocale()), 0, iHints.getPrefixID());
                formatter.formatTableDataCell(buffer, header.getHeaderItem(key), 1, iHints.getPrefixID());
                formatter.formatItemEnd(buffer);
            }

        }
        formatter.formatItemsListEnd(buffer);
        formatter.formatHeaderEnd(buffer, headerKeys, report);
        // Parameters are rendered only from here, so a hidden header also hides the parameter
        // section.
        renderParameterSection(report, hints, formatter, buffer);
    }

    private void renderParameterSection(Report report, ReportHints hints, Formatter formatter, StringBuilder buffer) {
        Assert.NOT_NULL(hints);
        Assert.NOT_NULL(formatter);
        Assert.NOT_NULL(report);

        Iterator<ParameterItem> iParameters = report.getReportParameters().iterator();

        // With no parameters nothing is written, not even the section start.
        if (!iParameters.hasNext()) {
            return;
        }

        formatter.formatParameterSectionStart(buffer, null, report);
        ParameterHints iHints = hints.getParameterHints(report);
        iHints.setPrefixID(PREFIX_PARAM);
        iHints.setSummaryText(getResourceString("FORMATTER_ACCESSIBILITY_TASK_PARAM_TABLE_SUMMARY_TAG", getLocale()));
        formatter.formatItemsListStart(buffer, report, iHints);

        while (iParameters.hasNext()) {
            ParameterItem item = iParameters.next();
            // Null entries in the parameter list produce no row.
            if (item != null) {
                formatter.formatItemStart(buffer);
                formatter.formatTableDataCell(buffer, item.getKey(), 0, iHints.getPrefixID());
                formatter.formatTableDataCell(buffer, item.getValue(), 1, iHints.getPrefixID());
                formatter.formatItemEnd(buffer);
            }
        }
        formatter.formatItemsListEnd(buffer);

    }

    private void renderSummary(Report report, ReportHints hints, Formatter formatter, StringBuilder buffer) {
        Assert.NOT_NULL(hints);
        Assert.NOT_NULL(formatter);
        Assert.NOT_NULL(report);
        List<String> summaryKeys = hints.getSummaryHints(report).getOrderedDataKeys();
        formatter.formatSummaryStart(buffer, summaryKeys, report);
        Iterator<String> i = summaryKeys.iterator();
        ReportSummary summary = report.getReportSummary();
        String key = null;
        // The summary uses a fixed two-column layout like the header, but with no accessibility
        // summary text.
        List<String> iDataKeys = new ArrayList<String>();
        iDataKeys.add("FORMATTER_SUMMARY_START_DETAILS");
        iDataKeys.add("FORMATTER_EMPTY_TABLE_HEADER_COLUMN");
        BaseHints iHints = new BaseHints();
        iHints.setOrderedDataKeys(iDataKeys);
        iHints.setPrefixID(PREFIX_SUMMARY);
        iHints.setSummaryText(null);
        formatter.formatItemsListStart(buffer, report, iHints);
        while (i.hasNext()) {
            key = i.next();
            // Keys with no summary value are skipped, so only populated summary items become rows.
            if (summary != null && summary.getSummaryItem(key) != null) {
                formatter.formatItemStart(buffer);
                formatter.formatTableDataCell(buffer, getResourceString(key, getLocale()), 0, iHints.getPrefixID());
                formatter.formatTableDataCell(buffer, summary.getSummaryItem(key), 1, iHints.getPrefixID());
                formatter.formatItemEnd(buffer);
            }

        }
        formatter.formatItemsListEnd(buffer);
        formatter.formatSummaryEnd(buffer, summaryKeys, report);
    }

    private void renderStatus(Report report, ReportHints hints, Formatter formatter, StringBuilder buffer) {
        Assert.NOT_NULL(hints);
        Assert.NOT_NULL(formatter);
        Assert.NOT_NULL(report);
        List<String> statusKeys = hints.getStatusHints(report).getOrderedDataKeys();
        // Null or empty status keys end the method before formatStatusStart, so no empty status
        // block is written.
        if (statusKeys == null || statusKeys.size() == 0) {
            return;
        }
        Iterator<String> i = statusKeys.iterator();
        ReportStatus status = report.getReportStatus();
        String key = null;
        formatter.formatStatusStart(buffer, hints.getSummaryHints(report).getOrderedDataKeys(), report);
        while (i.hasNext()) {
            key = i.next();
            // With a null status object the start and end are still written, but no key/value
            // lines between them.
            if (status != null) {
                formatter.formatKeyValueData(buffer, key, status.getStatusItem(key));
            }
        }
        formatter.formatStatusEnd(buffer, hints.getSummaryHints(report).getOrderedDataKeys(), report);
    }

    /**
     * All labels come from one bundle and the report key doubles as the resource key, so a header
     * key is looked up as-is for its display text.
     */
    public static String getResourceString(String key, Locale locale) {

        String value = ResourceBundleUtils.getString("com.ibm.workplace.wcm.services.report.report", key, locale);

        return value;
    }

    public Locale getLocale() {
        // A locale given at construction wins; otherwise the current principal's locale is used,
        // and if no principal info is available the JVM default is used and a localized warning is
        // logged on every such call.
        Locale result = m_locale;
        if (result == null) {
            UserManagementService manager = WCMServiceManager
                    .getService(UserManagementService.class);
            PrincipalInformation info = manager.getCurrentPrincipalInfo();
            if (info == null) {
                result = Locale.getDefault();
                String defaultMsg = ResourceBundleUtils.getFormattedString(
                        "com.ibm.workplace.wcm.services.report.report", "DEFAULT_TO_DEFAULT_LOCALE",
                        new Object[] { result }, result);
                s_log.warning(defaultMsg);
            } else {
                result = info.getLocale();
            }
        }

        return result;

    }

}
