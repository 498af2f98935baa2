/* Stand-in for the portal server's internal API (no public artifact): called members only. */
package com.ibm.wps.services.authentication;

import com.ibm.portal.um.User;
import com.ibm.wps.datastore.domains.DatabaseDomain;
import com.ibm.wps.services.authentication.exceptions.AuthenticationException;

import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public interface AuthenticationService {
    User doFullLogin(String userId, String password, HttpServletRequest request, HttpServletResponse response)
        throws AuthenticationException;

    User doBasicWASLogin(String userId, String password) throws AuthenticationException;

    Object runAsDomainAdministrator(DatabaseDomain domain, PrivilegedExceptionAction action)
        throws PrivilegedActionException;
}
