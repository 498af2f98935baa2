/*
 * Adds a query to the login service that asks listeners whether logout may go ahead.
 */
package com.ibm.workplace.notes.security.login;

import com.ibm.rcp.security.auth.service.ILoginContextService;

public interface ILoginContextService2 extends ILoginContextService {
    public boolean preLogoutCheck();
}
