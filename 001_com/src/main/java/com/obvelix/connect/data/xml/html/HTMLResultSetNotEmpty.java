/*
 * Writes its children only when a result set exists and has at least one row, and writes nothing
 * otherwise.
 */
package com.obvelix.connect.data.xml.html;

import com.obvelix.connect.data.sql.ConnectResultSet;

public class HTMLResultSetNotEmpty extends ResultSetFormatTag {
    
    
    public void output(StringBuilder buf, boolean doubleEncode) {
        
        ConnectResultSet mrs = this.getResultSet();
        
        if(mrs == null || mrs.size() == 0)
            return;
        else
            super.output(buf, doubleEncode);
    }

}
