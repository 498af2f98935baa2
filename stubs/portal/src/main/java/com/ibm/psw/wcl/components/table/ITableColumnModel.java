/* Stand-in for the portal server's widget library WCL (no public artifact): called members only. */
package com.ibm.psw.wcl.components.table;

/** The columns of a table. */
public interface ITableColumnModel {
    int getColumnCount();

    WTableColumn getColumn(int index);
}
