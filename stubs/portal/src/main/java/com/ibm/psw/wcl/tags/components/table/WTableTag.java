/* Stand-in for the portal server's widget library WCL (no public artifact): called members only. */
package com.ibm.psw.wcl.tags.components.table;

import com.ibm.psw.wcl.components.table.ITableColumnModel;

import javax.servlet.jsp.tagext.BodyTagSupport;

/** The JSP tag of a table: its columns and the table kept in the page's object scope. */
public class WTableTag extends BodyTagSupport {
    private ITableColumnModel columnModel;
    private Object component;

    public ITableColumnModel getColumnModel() {
        return columnModel;
    }

    public Object getComponentFromObjectScope() {
        return component;
    }
}
