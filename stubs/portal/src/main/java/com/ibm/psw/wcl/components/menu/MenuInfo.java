/* Stand-in for the portal server's widget library WCL (no public artifact): called members only. */
package com.ibm.psw.wcl.components.menu;

import java.util.ArrayList;
import java.util.List;

/** A menu: its label, its icon and its entries. */
public class MenuInfo {
    private final String label;
    private String iconURL;
    private final List children = new ArrayList();

    public MenuInfo(String label) {
        this.label = label;
    }

    public void setIconURL(String iconURL) {
        this.iconURL = iconURL;
    }

    public void addChild(MenuItemInfo child) {
        children.add(child);
    }
}
