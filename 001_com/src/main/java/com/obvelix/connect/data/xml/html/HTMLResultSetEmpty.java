/*
 * Writes its children only when there is no result set or the result set has zero rows, and writes
 * nothing when any row exists.
 */
package com.obvelix.connect.data.xml.html;

import com.obvelix.connect.data.sql.ConnectResultSet;

public class HTMLResultSetEmpty extends ResultSetFormatTag {
    
    public void output(StringBuilder buf, boolean doubleEncode) {
        
        ConnectResultSet mrs = this.getResultSet();
        
        if(mrs == null)
            super.output(buf, doubleEncode);
        else {
            int si = mrs.size();
            if (si == 0)
                super.output(buf, doubleEncode);
        }
    }
}
