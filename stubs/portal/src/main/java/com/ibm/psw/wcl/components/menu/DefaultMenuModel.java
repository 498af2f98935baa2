/* Stand-in for the portal server's widget library WCL (no public artifact): called members only. */
package com.ibm.psw.wcl.components.menu;

import java.io.Serializable;

/** The model of a popup menu: its root menu. */
public class DefaultMenuModel implements Serializable {
    private final MenuInfo root;

    public DefaultMenuModel(MenuInfo root) {
        this.root = root;
    }
}
