/* Stand-in for the portal server's widget library WCL (no public artifact): called members only. */
package com.ibm.psw.wcl.components.menu;

import com.ibm.psw.wcl.core.WComponent;

/** A popup menu over a menu model. */
public class WPopupMenu extends WComponent {
    private DefaultMenuModel model;

    public DefaultMenuModel getModel() {
        return model;
    }

    public void setModel(DefaultMenuModel model) {
        this.model = model;
    }
}
