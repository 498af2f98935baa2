/* Stand-in for the portal server's widget library WCL (no public artifact): called members only. */
package com.ibm.psw.wcl.core.cell;

/** A cell of a table, with its layout. */
public abstract class AWCell {
    private String horizontalAlignment;
    private boolean noWrap = true;

    public void setHorizontalAlignment(String horizontalAlignment) {
        this.horizontalAlignment = horizontalAlignment;
    }

    public void setNoWrap(boolean noWrap) {
        this.noWrap = noWrap;
    }
}
