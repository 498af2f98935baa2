/* Stand-in for the portal server's widget library WCL (no public artifact): called members only. */
package com.ibm.psw.wcl.core.page;

import com.ibm.psw.wcl.core.TriggerContext;

import java.util.Iterator;

/** The pages of a user, kept in the session under their names. */
public interface IPageManager {
    Object getPage(TriggerContext context, String name) throws PageException;

    void registerPage(TriggerContext context, String name, Object page) throws PageException;

    void deregisterPage(TriggerContext context, String name, boolean removeFromSession);

    Iterator getPageNames();
}
