/*
 * Renders report pieces as HTML text appended to a caller's StringBuilder, looking up localized
 * labels through ReportRenderer in the locale given at construction. Callers drive it section by
 * section: page and div wrappers, headings for the header, parameter, summary, status and details
 * sections, then item tables. In those tables formatItemsListStart writes one TH per ordered data
 * key, formatItemStart and formatItemEnd bracket each row, and formatTableDataCell writes cells
 * whose headers attribute points back at those TH ids. Several methods open tags that a partner
 * method closes, so starts and ends must be called in matching pairs and order.
 */
package com.ibm.workplace.wcm.domain.report.renderer;

import com.selmevio.util.ResourceBundleUtils;
import com.ibm.icu.text.NumberFormat;
import com.ibm.workplace.wcm.data.report.Report;
import com.ibm.workplace.wcm.data.report.ReportItemMessage;
import com.ibm.workplace.wcm.domain.report.hints.BaseHints;

import java.util.List;
import java.util.Locale;
import java.util.Map;

public class HTMLReportFormatter extends HTMLBaseFormatter implements Formatter {
	
    private static final String REPORT_TABLE_CLASS_ID = "wcm-report-container";


    public HTMLReportFormatter(Locale locale) {
        this.m_locale = locale;
    }
    /**
     * Locale used by every resource lookup and number format in this class; it is stored as given,
     * with no default applied.
     */
    Locale m_locale = null;

    public Locale getLocale() {
        return m_locale;
    } 
    
	public void formatReportStart(StringBuilder sb, List datalist, Report report) {
	    String reportName = escapeHtml(report.getReportName());
         // The report name is HTML escaped before it is inserted as a message argument.
         String msgAppOut = ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.services.report.report", "FORMATTER_SYSTEM_REPORT_START", new Object[] { reportName }, getLocale());
         sb.append("<H1>");
         sb.append(msgAppOut);
         sb.append("</H1>");
    }

	/**
	 * Writes the opening HTML, an empty HEAD and the opening BODY; formatPageEnd closes BODY and
	 * HTML, so the two calls must wrap everything else written for a page.
	 */
	public void formatPageStart(StringBuilder s, String docName, Object data) {

        s.append(HTML_START);
        s.append(HEAD_START);
        s.append(HEAD_END);
        s.append(BODY_START);
    }

	public void formatPageEnd(StringBuilder s, String docName, Object data) {
        s.append(BODY_END);
        s.append(HTML_END);
    }

	/**
	 * Cell with an optional localized label before the value. The prefix is a resource key rather
	 * than literal text, and its looked-up string is appended as returned; the value is escaped
	 * from its own toString, without the locale formatting the other overload applies.
	 */
	public void formatTableDataCell(StringBuilder sb, String prefix, Object val, int tidKey, String tocLabel ) {
	    render_TD_StartTag(sb, tidKey, tocLabel );
        // Render prefix if specified
        if (prefix != null) {
            String logRec = ReportRenderer.getResourceString(prefix, getLocale());
            sb.append(logRec);
            sb.append("&nbsp;");
        }
        // Render data - it can be null
        if (null != val) {
            sb.append(escapeHtml(val.toString()));
        }
        // or if no info was in report make sure this says so
        else {
            // A null value yields the localized not-in-report message followed by a line break
            // inside the cell.
            String noinfo = ReportRenderer.getResourceString("FORMATTER_INFORMATION_NOT_IN_REPORT", getLocale());
            sb.append(noinfo);
            sb.append(LINE_BREAK);
        }
        sb.append("</TD>");
    }

	/**
	 * Unlike the keyed overload, the value goes through getLocalizedData before escaping, so
	 * numbers and messages follow the formatter's locale.
	 */
	public void formatTableDataCell( StringBuilder sb, Object val, int tidKey, String tocLabel ) {
	    render_TD_StartTag(sb, tidKey, tocLabel );
        // Render data - it can be null
        if (null != val) {
            sb.append(escapeHtml(getLocalizedData(val)));
        }
        // or if no info was in report make sure this says so
        else {
            String noinfo = ReportRenderer.getResourceString("FORMATTER_INFORMATION_NOT_IN_REPORT", getLocale());
            sb.append(noinfo);
        }
        sb.append("</TD>");
    }

	/**
	 * Writes label and value as a line of flowing text ending in a line break; a null value writes
	 * nothing at all, the label included.
	 */
	public void formatKeyValueData(StringBuilder s, String label, Object val) {
		
		// Render data if appropriate
		if (null != val) {
		    // Render prefix if specified
		    if (label != null) {
		        String inputRec = ReportRenderer.getResourceString(label, getLocale());
		        s.append(inputRec);
		        s.append("&nbsp;");
		    }
		    s.append(escapeHtml(val.toString()));		
			s.append(LINE_BREAK);
		}		
    }
	
	/*
     * Renders a key/value pair as a table row, with the label and value in
     * separate cells
     */
	public void formatKeyValueDataAsTableRow(StringBuilder s, String label, Object val) {

        // Render data if appropriate
        if (null != val) {

            // Rows are written only for non-null values; when label is null the row holds just the
            // value cell, one cell fewer than a labeled row.
            s.append(TABLE_ROW_START);
            // Render prefix if specified
            if (label != null) {
                s.append("<TD>");
                String inputRec = ReportRenderer.getResourceString(label, getLocale());
                s.append(inputRec);
                s.append("&nbsp;");
                s.append("</TD>");
            }
            s.append("<TD>");
            s.append(escapeHtml(val.toString()));
            s.append("</TD>");
            s.append("</TR>");
        }
    }

	public void formatItemStart(StringBuilder s) {

	    // Opens a row that formatItemEnd closes; the row's data cells are appended between the two
	    // calls.
	    s.append(TABLE_ROW_START);
		}

	public void formatItemEnd(StringBuilder s) {

	    s.append("</TR>");
	}


	public void formatItemsListHeader(StringBuilder s, Report report, String key, BaseHints ibmapi) {
	    s.append("<H3 class=\"").append(styleTags.SUB_SECTION_HEADING_CLASS).append("\">");
        String title = ReportRenderer.getResourceString(key, getLocale());
        s.append(title);
        s.append("</H3>");
    }

	/**
	 * Opens the item table and writes its header row; the table stays open until
	 * formatItemsListEnd. ibmapi must be non-null, since its prefix ID, summary text and hints are
	 * all read here.
	 */
	public void formatItemsListStart(StringBuilder s, Report report, BaseHints ibmapi ) {


		String tid = ibmapi.getPrefixID(); 
		String summaryProperty = ibmapi.getSummaryText();
		
		s.append("<TABLE class=\""+REPORT_TABLE_CLASS_ID+"\" border=\""+styleTags.TABLE_BORDER+"\"");
		// The summary attribute is added only when the hints supply summary text.
		if( null!=summaryProperty){
			s.append(" summary=\"" + summaryProperty + "\"");			
		}
		s.append(">");
	    s.append(TABLE_ROW_START);
      // cnt numbers the columns from 0 in the order of getOrderedDataKeys; prefix "items" with
      // three keys gives ids itemsHeaderId0 to itemsHeaderId2, and callers pass the same index as
      // tidKey for each matching data cell.
      int cnt = 0;
      for ( Object key : ibmapi.getHints().getOrderedDataKeys() ) {   
           s.append(OPEN_TABLE_HEADER_START + TABLE_HEADER_STYLE);
           s.append(" id=\"" + tid +HTML_TABLE_HEADER_ID_PREFIX+ cnt +"\">");
           // Each data key doubles as the resource key of its column title, so every key must be a
           // String or the cast throws.
           String title = ReportRenderer.getResourceString((String)key, getLocale());
           s.append(title);
           s.append(TABLE_HEADER_END);           
           cnt++;
       }
       s.append(TABLE_ROW_END);
	}

	public void formatItemsListEnd(StringBuilder s) {
	        s.append(TABLE_END);
    }

	public void formatDetailsStart(StringBuilder sb, List dataList, Report report) {
        
        // When the report has no items, the details heading is left out altogether.
        Map x = report.getReportItems();
        if( x.isEmpty() ){
            return;
        }
        sb.append("<H2 class=\"").append(styleTags.MAIN_SECTION_HEADING_CLASS).append("\">");
        String val = ReportRenderer.getResourceString("FORMATTER_ITEM_DETAILS_START", getLocale());
        sb.append(val);
        sb.append("</H2>");

	}

	public void formatHeaderStart(StringBuilder sb, List dataList, Report report) {
        sb.append("<H2 class=\"").append(styleTags.MAIN_SECTION_HEADING_CLASS).append("\">");
        String val = ReportRenderer.getResourceString("FORMATTER_HEADER_START", getLocale());
        sb.append(val);
        sb.append("</H2>");
	}

	public void formatParameterSectionStart(StringBuilder sb, List dataList, Report report) {
	    sb.append("<H2 class=\"").append(styleTags.MAIN_SECTION_HEADING_CLASS).append("\">");
        String val = ReportRenderer.getResourceString("HEADER_TASK_PARAMS_KEY", getLocale());
        sb.append(val);
        sb.append("</H2>");
	}

	public void formatSummaryStart(StringBuilder sb, List dataList, Report report) {
        sb.append("<H2 class=\"").append(styleTags.MAIN_SECTION_HEADING_CLASS).append("\">");
        String val = ReportRenderer.getResourceString("FORMATTER_SUMMARY_START", getLocale());
        sb.append(val);
        sb.append("</H2>");
	}

	public void formatSummaryEnd(StringBuilder sb, List dataList, Report report) {
        sb.append(LINE_BREAK);
    }

    public void formatHeaderEnd(StringBuilder sb, List dataList, Report report) {
        sb.append(LINE_BREAK);
    }

    /**
     * Opens a table, its TBODY and a row that stay open for status cells until formatStatusEnd
     * closes them in reverse order.
     */
    public void formatStatusStart( StringBuilder sb, List dataList, Report report ) {
        sb.append("<H2>");
        String val = ReportRenderer.getResourceString("FORMATTER_STATUS_START", getLocale());
        sb.append(val);
        sb.append("</H2>");
        sb.append("<TABLE class=\""+REPORT_TABLE_CLASS_ID+"\">");
        sb.append("<TBODY>");
        sb.append("<TR>");
        
    }

    public void formatStatusEnd( StringBuilder sb, List dataList, Report report ) { 
        sb.append("</TR>");
        sb.append("</TBODY>");
        sb.append("</TABLE>");
        
    } 

    public void formatDivEnd( StringBuilder sb, List dataList, Report report ) {
        sb.append("</DIV>");
        
    }
    
    /**
     * Opens a DIV that formatDivEnd closes and embeds style rules scoped to the class
     * REPORT_TABLE_CLASS_ID, the same class the item and status tables carry.
     */
    public void formatDivStart( StringBuilder sb, List dataList, Report report ) {
        sb.append("<DIV>");
        sb.append("<style>");
        sb.append(".wcm-report-container H1 { font-family:tahoma; font-size:16pt;}");
        sb.append(".wcm-report-container H2 { font-family:tahoma; font-size:14pt;}");
        sb.append(".wcm-report-container H3 { font-family:tahoma; font-size:12pt;}");
        sb.append(".wcm-report-container { font-family:arial; font-size:10pt;width:100%; }");
        sb.append(".wcm-report-container TR { text-align:left; vertical-align:top;}");
        sb.append(".wcm-report-container TH { font-family:tahoma;  background-color:#CCCCCC; border: solid white 1px }");
        sb.append(".wcm-report-container TD { background-color:#EEEEEE; border: solid white 1px; padding: 3px 3px 3px 3px}");        
        sb.append("</style>");
    }

    /* Encodes plain text for inclusion in HTML content */
    private static String escapeHtml(String text) {
        if (text == null) {
            return null;
        }
        // The input length is only a starting capacity; each special character grows the output,
        // so "a<b" becomes "a&lt;b".
        StringBuilder out = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                // Each character is replaced exactly once, so text already holding "&amp;" becomes
                // "&amp;amp;".
                case '&': out.append("&amp;"); break;
                case '<': out.append("&lt;"); break;
                case '>': out.append("&gt;"); break;
                case '"': out.append("&quot;"); break;
                case '\'': out.append("&#39;"); break;
                default: out.append(c);
            }
        }
        return out.toString();
    }

    /* Apply generic format to most data */
    public String getLocalizedData(Object inObj){
        // Expects a non-null object, because the final branch calls toString on it; the cell
        // method that uses this checks for null first.
        String toStr = null;
        // Messages are rendered in the formatter's locale
        if( inObj instanceof ReportItemMessage  ){
            toStr = ((ReportItemMessage)inObj).toString(getLocale());
        }
        // Numbers are formatted for the formatter's locale
        else if( inObj instanceof Integer ){
            // Integer uses the integer-only instance and Long the general one; for Locale.US both
            // print 1234567 as "1,234,567".
            Integer intA = (Integer)inObj;
            NumberFormat f = NumberFormat.getIntegerInstance(getLocale());
            toStr = f.format(intA);
        } else
            if( inObj instanceof Long ){
                Long longA = (Long)inObj;
                NumberFormat f = NumberFormat.getInstance(getLocale());
                toStr = f.format(longA.longValue());
            }
        else {
            toStr = inObj.toString();
        }
        return toStr;
    }
}
