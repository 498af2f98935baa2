/*
 * Top-level result set tag that works out which page of rows to show from its START and MAXROWS
 * attributes, then writes either default formatting or its nested tags. Its result set is either
 * set directly or inherited from an ancestor. Nested HTMLResultSetLoop and HTMLResultSetSkip tags
 * read the computed start record and row limit back from it, and the loop stores the current
 * display row here for the skip tag to read. Its own start and end tags are written only when
 * debug output is on.
 */
package com.obvelix.connect.data.xml.html;

import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.business.template.ResultSetFormatter;
import com.obvelix.connect.data.sql.ConnectResultSet;

import java.util.logging.Level;
import java.util.logging.Logger;

public class HTMLResultSet extends ResultSetFormatTag {

	/**
	 * Result set set directly on this tag; when it is null, getResultSet asks the parent instead.
	 */
	ConnectResultSet m_resultSet;
    /**
     * Row limit used when MAXROWS is absent or below 1.
     */
    private static int MAX_NUMBER_OF_ROWS_TO_DISPLAY = 1000000;
    /**
     * Page-relative row number, starting at 1, that HTMLResultSetLoop sets before writing each
     * row.
     */
    private int m_currentDisplayRow = 0;
    /**
     * Start record and row limit are recomputed on every output call, so callers must read them
     * only after output has begun.
     */
    private int m_startRecord = 0;
    private int m_maxRows = 0;
    private static Logger s_log = WCMLogger.getLogger(HTMLResultSet.class, "com.obvelix.connect.connector.connector");

	@Override
	public void output(StringBuilder buf, boolean doubleEncode) {
		
		if(s_log.isLoggable(Level.FINEST))
		    s_log.log(Level.FINEST, "XMLElement.T00033: "+"Outputting tag "+ getIdentifier());
		
		ConnectResultSet mrs = this.getResultSet();
        // Check if we have defined max results to display
		m_maxRows = getAttributes().getInt("MAXROWS", MAX_NUMBER_OF_ROWS_TO_DISPLAY);
		m_startRecord = getAttributes().getInt("START", 1);
	
		if (mrs != null) {
            if (m_maxRows < 1)
                m_maxRows = MAX_NUMBER_OF_ROWS_TO_DISPLAY; // Display all records
            // Steps START back one page at a time until it falls within the rows; for example
            // START 25, MAXROWS 10 and 12 rows gives 15, then 5.
            while (m_startRecord > mrs.size()) {
                m_startRecord = m_startRecord - m_maxRows;
            }
            // The clamp also covers an empty result set, where the loop above drives START to zero
            // or below.
            if (m_startRecord < 1)
                m_startRecord = 1;
        }
		
		// When getTag(1) returns null, the computed range goes to ResultSetFormatter's default
		// wrap; otherwise the nested tags are written and read the range back through the getters
		// below.
		if (getTag(1) == null) {
		    // No tags found, output the default result set wrap.
		    if(s_log.isLoggable(Level.FINER))
		        s_log.log(Level.FINER, "HTMLResultSet: No tags found within. Outputting default formatting." );
		    ResultSetFormatter.defaultResultsetWrap(mrs, m_startRecord, m_maxRows).output(buf, doubleEncode);
		} else {
	        super.output(buf, doubleEncode);
		}
	}
    
    /**
     * Falls back to the parent's result set, so nested tags share the result set of an ancestor.
     */
    public ConnectResultSet getResultSet() {
        if (m_resultSet == null)
            return getParent().getResultSet();
        else
            return m_resultSet;
    }
    
    public void setResultSet(ConnectResultSet mrs) {
        m_resultSet = mrs;
    }
    
    public int getCurrentDisplayRow() {
        if(s_log.isLoggable(Level.FINEST))
            s_log.log(Level.FINEST, "HtmlResultSet.T0032: Getting current display row: " + m_currentDisplayRow);
        return m_currentDisplayRow;
    }

    public void setCurrentDisplayRow(int rowNumber) {
        m_currentDisplayRow = rowNumber;
    }
    
    
    public int getStartRecord() {
        return m_startRecord;
    }
    
    public int getMaxRecordsToDisplay() {
        return m_maxRows;
    }   
    
    /**
     * Returns 1 and marks parsing stopped only for this tag's own end tag, compared ignoring case;
     * null or empty names return 0, and any other tag is decided by the parent.
     */
    public int stopParse(String identifier) {
        if (identifier == null || identifier.length() == 0)
            return 0;
        
        if ( identifier.charAt(0) == '/' && m_identifier.equalsIgnoreCase(identifier.substring(1)) ) { // found it's end tag
            setStoppedParse(true);
            return 1;
        }
        return getParent().stopParse(identifier);
    }
    
    /**
     * Writes only when debug output is on: '/' and the identifier, then the result set size or a
     * note that it is null, wrapped in an HTML comment when dblEncode is true.
     */
    public void appendEndTag(StringBuilder htmlOutput, boolean dblEncode) {
        if(m_showDebug){
            if(dblEncode)
                htmlOutput.append("<!-- ");
            //Add the end tag
            StringBuilder bufferappend = htmlOutput.append('/').append(m_identifier);
            ConnectResultSet rs = getResultSet();
            if(rs == null)
                bufferappend.append(" ResultSet is null");
            else
                bufferappend.append(" ResultSet size is ").append(rs.size());
            if(dblEncode)
                bufferappend.append(" -->");
        }
    }

    /**
     * Writes only when debug output is on: the identifier and its attributes, wrapped in an HTML
     * comment when dblEncode is true.
     */
    public void appendStartTag(StringBuilder htmlOutput, boolean dblEncode) {
        if(m_showDebug){
            if(dblEncode)
                htmlOutput.append("<!-- ");
            htmlOutput.append(m_identifier);
            appendAttributes(htmlOutput);
            if(dblEncode)
                htmlOutput.append("-->");
        }
    }
}
