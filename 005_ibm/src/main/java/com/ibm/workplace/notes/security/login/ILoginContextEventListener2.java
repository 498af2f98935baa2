/*
 * Adds a pre-logout callback to the login event listener contract, so a listener can veto logout.
 */
package com.ibm.workplace.notes.security.login;

import com.ibm.rcp.security.auth.events.ILoginContextEventListener;

public interface ILoginContextEventListener2 extends ILoginContextEventListener {
    public void handlePreLogoutCheck(LoginContextEvent2 event);
}
