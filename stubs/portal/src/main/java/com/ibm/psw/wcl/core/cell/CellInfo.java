/* Stand-in for the portal server's widget library WCL (no public artifact): called members only. */
package com.ibm.psw.wcl.core.cell;

/** What a cell renderer is asked to render: the value of one cell. */
public class CellInfo {
    private final Object value;

    public CellInfo(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }
}
