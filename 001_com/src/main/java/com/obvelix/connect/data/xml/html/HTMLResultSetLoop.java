/*
 * Repeats its child elements once per row of the result set. When there is an enclosing
 * HTMLResultSet tag, that tag's start record and row limit bound the rows. Before each row it
 * stores the page-relative row counter on the enclosing tag, so HTMLResultSetSkip tags can choose
 * rows. If there are no nested tags, it passes the range to ResultSetFormatter's default wrap
 * instead.
 */
package com.obvelix.connect.data.xml.html;

import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.business.template.ResultSetFormatter;
import com.obvelix.connect.data.sql.ConnectResultSet;

import java.util.logging.Level;
import java.util.logging.Logger;

public class HTMLResultSetLoop extends ResultSetFormatTag {
    
    /**
     * Enclosing result set tag, looked up again on each output call that has a result set; it
     * stays null when there is no such ancestor.
     */
    private HTMLResultSet m_rstag = null;
    private static Logger s_log = WCMLogger.getLogger(HTMLNoParse.class, "com.obvelix.connect.connector.connector");
    
    @Override
    public void output(StringBuilder buf, boolean doubleEncode) {
        
        ConnectResultSet mrs = this.getResultSet();
        // Defaults used without an enclosing tag: start at the first record and show every row.
        int startAt = 1; 
        int showMaxResults = 0;
        if (mrs != null) {
            showMaxResults = mrs.size();
            
            m_rstag = this.getParentResultSetTag();
            if (m_rstag != null) {
                startAt = m_rstag.getStartRecord();
                showMaxResults =  m_rstag.getMaxRecordsToDisplay();
            }
            
            displayRecords(mrs, startAt, showMaxResults, buf, doubleEncode);
        }
    }

    protected void displayRecords(ConnectResultSet mrs, int startAt, int showMaxResults, StringBuilder buf, boolean doubleEncode) {
        
        if(s_log.isLoggable(Level.FINEST))
            s_log.log(Level.FINEST, "HTMLResultSet: outputing records starting from " + startAt + mrs.size() + " Starting from " + startAt);
    
        if (getTag(1) == null) {
            // No tags found, output the default result set wrap.
            if(s_log.isLoggable(Level.FINEST))
                s_log.log(Level.FINEST, "HTMLResultSet: No tags found within. Outputting default formatting." );
            ResultSetFormatter.defaultResultsetWrap(mrs, startAt, showMaxResults).output(buf, doubleEncode);
        } else {
            // START is counted from 1, so one less is passed to move before the loop's first
            // next().
            mrs.move(startAt - 1);
            int counter = 1;
            while (mrs.next()) {
                // The limit is checked after next(), so the cursor moves one row past the last row
                // written; for example a limit of 10 writes counters 1 to 10 and breaks at 11.
                if (counter > showMaxResults)
                    break;
                
                // The counter restarts at 1 on each output, so the stored display row counts from
                // the page start, not from the start of the result set.
                if (m_rstag != null)
                    m_rstag.setCurrentDisplayRow(counter);
                
                if(s_log.isLoggable(Level.FINEST)) {
                    s_log.log(Level.FINEST,"HTMLResultSet.T0021: displaying row " + counter + " - rs row " +mrs.getRowIndex() + " of " + mrs.getRow());
                    s_log.log(Level.FINEST, "-----> "+mrs.getRow());
                }
                // Every child element is written once for each row.
                for (int i=0; i < size(); i++) {
                    if(s_log.isLoggable(Level.FINEST))
                        s_log.log(Level.FINEST, " *** Outputting item " + i);
                    getElement(i).output(buf, doubleEncode);
                }
                
                counter++;    //track how many rows we iterate through
            }   
        }
    }

}
