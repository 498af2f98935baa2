/* Stand-in for the portal server's widget library WCL (no public artifact): called members only. */
package com.ibm.psw.wcl.components.table;

import com.ibm.psw.wcl.core.cell.CellInfo;

/** The value of a cell of a table, with its table. */
public class TableCellInfo extends CellInfo {
    private final WTable table;

    public TableCellInfo(WTable table, Object value) {
        super(value);
        this.table = table;
    }

    public WTable getTable() {
        return table;
    }
}
