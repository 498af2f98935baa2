/* Stand-in for the portal server's widget library WCL (no public artifact): called members only. */
package com.ibm.psw.wcl.components.menu;

/** An entry of a menu: where it links to and its label. */
public class MenuItemInfo {
    private final String url;
    private final String label;

    public MenuItemInfo(String url, String label) {
        this.url = url;
        this.label = label;
    }
}
