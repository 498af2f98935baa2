/* Stand-in for the portal server's widget library WCL (no public artifact): called members only. */
package com.ibm.psw.wcl.core.cell;

/** What a cell renderer is asked to render: the value of one cell and where it is. */
public class CellInfo {
    private final Object value;
    private final int row;
    private final int column;

    public CellInfo(Object value, int row, int column) {
        this.value = value;
        this.row = row;
        this.column = column;
    }

    public Object getValue() {
        return value;
    }

    public int getRow() {
        return row;
    }

    public int getColumn() {
        return column;
    }
}
