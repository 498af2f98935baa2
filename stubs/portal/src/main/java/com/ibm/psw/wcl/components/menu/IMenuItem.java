/* Stand-in for the portal server's widget library WCL (no public artifact): called members only. */
package com.ibm.psw.wcl.components.menu;

import com.ibm.psw.wcl.core.RenderingContext;

import java.io.Serializable;

/** An item of a menu: a command, or a cascade of child items. */
public interface IMenuItem extends Serializable {
    String getText();

    String getCommandName();

    String getOnClick();

    String getIconURL(RenderingContext context);

    boolean isEnabled();

    boolean isLeaf();

    int getChildCount();

    IMenuItem getChild(int index);
}
