/* Stand-in for the portal server's widget library WCL (no public artifact): called members only. */
package com.ibm.psw.wcl.components.table;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A table of values, row by row. */
public class DefaultExtendedTableModel implements IExtendedTableModel, Serializable {
    private final List rows = new ArrayList();
    private final int columnCount;

    public DefaultExtendedTableModel() {
        this(0, 0);
    }

    public DefaultExtendedTableModel(int rowCount, int columnCount) {
        this.columnCount = columnCount;
        setRowCount(rowCount);
    }

    public int getRowCount() {
        return rows.size();
    }

    public int getColumnCount() {
        return columnCount;
    }

    /** Adds empty rows at the end, or drops the last rows. */
    public void setRowCount(int rowCount) {
        while (rows.size() < rowCount) {
            rows.add(new Object[columnCount]);
        }
        while (rows.size() > rowCount) {
            rows.remove(rows.size() - 1);
        }
    }

    public void setValueAt(Object value, int row, int column) {
        ((Object[]) rows.get(row))[column] = value;
    }

    public Object getValueAt(int row, int column) {
        return ((Object[]) rows.get(row))[column];
    }
}
