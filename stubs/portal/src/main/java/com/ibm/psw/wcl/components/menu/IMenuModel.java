/* Stand-in for the portal server's widget library WCL (no public artifact): called members only. */
package com.ibm.psw.wcl.components.menu;

import java.io.Serializable;

/** The items of a popup menu. */
public interface IMenuModel extends Serializable {
    IMenuItem getMenuRoot();

    IMenuItem getDefaultMenuItem();
}
