package com.ibm.workplace.wcm.domain.report.renderer;

import com.ibm.workplace.wcm.data.report.Report;
import com.ibm.workplace.wcm.domain.report.hints.BaseHints;

import java.util.List;

/**
 * This interface defines the format of a report based on the passed in data set.
 * Implementations of this class use the ReportItem Object list and other business logic to make the report.
 * 
 *  @ibm-api
 *
 *
 */
public interface Formatter {

    /**
     * Format report Start
     * 
     * @param sb
     * 
     */
    public void formatReportStart( StringBuilder sb, List datalist, Report report);
    /**
     * Format page Start
     * 
     * @param sb
     * @param docName
     * @param data
     */
    public void formatPageStart(StringBuilder sb, String docName, Object data);

    /**
     * Format end Document
     * 
     * @param sb
     * @param docName
     * @param data
     */
    public void formatPageEnd(StringBuilder sb, String docName, Object data);
    
    /**
     * Append a list header 
     * @param sb
     * @param report
     * @param headerResourceid resource key of the header
     * @param ibmAPI set of Hints/ keys/values
     */
    public void formatItemsListHeader( StringBuilder sb, Report report, String headerResourceid, BaseHints ibmAPI);
    
    /**
     * Format the beginning of a table containing all the list of data that results from the query defined in this report.
     * 
     * @param sb
     * @param report
     * @param ibmAPI set of Hints/ keys/values
     */
    public void formatItemsListStart(StringBuilder sb, Report report, BaseHints ibmAPI);

    /**
     * Format the beginning of a data set
     * 
     * @param sb
     */
    public void formatItemStart(StringBuilder sb);

    /**
     * Format the end of a data set
     * 
     * @param sb
     */
    public void formatItemEnd(StringBuilder sb);

    /**
     * Format the next column of a data set
     * 
     * @param sb
     */
    public void formatTableDataCell(StringBuilder sb, String key, Object value, int colCount, String tableOfContentsLabel);

    /**
     * Format the next column of a data set
     * 
     * @param sb
     */
    public void formatTableDataCell(StringBuilder sb, Object value, int colCount, String tableOfContentsLabel);

    /**
     * Format the next column of a data set
     * Format the header, body, footer sections
     * 
     * @param sb
     */
    public void formatKeyValueData(StringBuilder sb, String key, Object value);

    /**
     * Format the the end of a data set
     * 
     * @param sb
     */
    public void formatItemsListEnd(StringBuilder sb);

    /**
     * Format the start of the detailed information section.
     * 
     * @param buffer
     */
    public void formatDetailsStart(StringBuilder buffer, List datalist, Report report);

    /**
     * Format the start the report header section
     * 
     * @param buffer
     */
    public void formatHeaderStart(StringBuilder buffer, List datalist, Report report);
    
    /**
     * In the HTML formatter this only appends a line break. Nothing opened by formatHeaderStart is
     * closed here.
     */
    public void formatHeaderEnd(StringBuilder sb, List datalist, Report report);
    
    public void formatParameterSectionStart(StringBuilder buffer, List datalist, Report report);
    
    public void formatSummaryStart( StringBuilder buffer, List datalist, Report report );
    
    public void formatSummaryEnd(StringBuilder buffer, List datalist, Report report);

    /**
     * Must be paired with formatStatusEnd. The HTML formatter opens a table, its body and one row
     * here and leaves them open. Any cells written in between land in that single row.
     */
    public void formatStatusStart( StringBuilder buffer, List datalist, Report report );
    /**
     * Closes the row, body and table opened by formatStatusStart, in reverse order.
     */
    public void formatStatusEnd( StringBuilder buffer, List datalist, Report report );
    
    /**
     * The HTML formatter leaves the DIV open after writing its style block. Every formatDivStart
     * needs a matching formatDivEnd.
     */
    public void formatDivStart( StringBuilder sb, List datalist, Report report );
    
    /**
     * Only closes the DIV. Calling it without a prior formatDivStart yields unbalanced markup.
     */
    public void formatDivEnd( StringBuilder sb, List datalist, Report report );

}
