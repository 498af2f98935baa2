/* Stand-in for the portal server's widget library WCL (no public artifact): called members only. */
package com.ibm.psw.wcl.components.table;

import com.ibm.psw.wcl.core.skin.AStyleInfo;

/** A column of a table, with its style. */
public class WTableColumn {
    private AStyleInfo styleInfo;

    public AStyleInfo getStyleInfo() {
        return styleInfo;
    }

    public void setStyleInfo(AStyleInfo styleInfo) {
        this.styleInfo = styleInfo;
    }
}
