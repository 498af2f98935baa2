/* Stand-in for the portal server's widget library WCL (no public artifact): called members only. */
package com.ibm.psw.wcl.components.table;

/** The data of a table. */
public interface IExtendedTableModel {
    int getRowCount();

    int getColumnCount();

    Object getValueAt(int row, int column);

    void setValueAt(Object value, int row, int column);
}
