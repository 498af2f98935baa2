/*
 * Writes its children only on rows chosen by an INTERVAL and OFFSET pattern. The row number is the
 * enclosing HTMLResultSet's current display row when there is one, and the result set's row index
 * otherwise.
 */
package com.obvelix.connect.data.xml.html;

import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.data.sql.ConnectResultSet;

import java.util.logging.Level;
import java.util.logging.Logger;

public class HTMLResultSetSkip extends ResultSetFormatTag {
    
    private static Logger s_log = WCMLogger.getLogger(HTMLResultSetSkip.class, "com.obvelix.connect.connector.connector");
    
    @Override
    public void output(StringBuilder buf, boolean doubleEncode) {

        ConnectResultSet mrs = this.getResultSet();
        if (mrs == null)
            return;
        // The defaults pick every row: an interval of 1 with a remainder of 0.
        int skip = 1; 
        int start = 0;
        String skipStr = this.getAttribute("INTERVAL");
        int offset =  this.getAttributes().getInt("OFFSET", 0);
        if (skipStr != null) {
            try {
                skip = Integer.parseInt(skipStr); // expect an integer that is greater than 0
                // Zero or negative intervals fall back to 1, which also avoids dividing by zero
                // below.
                if (skip < 1) {
                    if(s_log.isLoggable(Level.FINEST))
                        s_log.log(Level.FINEST, "HTMLResultSetSkip.T0001: Skip interval of " + skip + " out of range. Using 1.");
                    skip = 1; 
                }
            } catch (NumberFormatException nfe) {
                // Not a number, check for the odd/even keywords
                if(skipStr.equalsIgnoreCase("odd")) {
                    // "odd" picks remainder 1 and "even" picks remainder 0 when dividing by 2; any
                    // other text keeps interval 1, so every row is written.
                    skip = 2;
                    start = 1;
                } else if(skipStr.equalsIgnoreCase("even")) {
                    skip = 2;
                    start = 0;
                }
                
            }
        } 
        
        int currentRow = mrs.getRowIndex();
        // The enclosing tag's counter starts at 1 on each page, so odd and even follow the rows
        // actually written.
        if (this.getParentResultSetTag() != null)
            currentRow = this.getParentResultSetTag().getCurrentDisplayRow();

        if(s_log.isLoggable(Level.FINEST))
            s_log.log(Level.FINEST, "HTMLSkip.T0002: Current row is " + currentRow);
        // Computes (row + offset) modulo the interval by hand; for example row 5, offset 0 and
        // interval 2 give 5 - 4 = 1, which matches "odd".
        int gap = ((currentRow + offset) - (((currentRow + offset)/ skip) * skip));
        if( gap == start) { // found it
            if(s_log.isLoggable(Level.FINEST))
                s_log.log(Level.FINEST, "HTMLSkip.T0003: Outputting ...");
            // Children are output with the double encoding that was passed in.
            super.output(buf, doubleEncode);
        }
        
    }
}
