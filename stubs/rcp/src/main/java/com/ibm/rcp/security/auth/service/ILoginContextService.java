/*
 * Stand-in for the RCP platform's login service (com.ibm.rcp.security.auth.service): the login of
 * the whole platform, with listeners told of each login and logout.
 */
package com.ibm.rcp.security.auth.service;

import com.ibm.rcp.security.auth.events.ILoginContextEventListener;

import javax.security.auth.login.LoginException;

public interface ILoginContextService
{
    public void addListener(ILoginContextEventListener listener);

    public void removeListener(ILoginContextEventListener listener);

    public void login() throws LoginException;

    public void logout() throws LoginException;
}
