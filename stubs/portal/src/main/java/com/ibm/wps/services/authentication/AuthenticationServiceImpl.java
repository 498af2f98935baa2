/* Stand-in for the portal server's authentication service (no public artifact), as the service manager
   hands it out: users log in with the uid and password of the users file (checked through
   com.ibm.ws.security.registry.LdifUserRegistry); a full login makes the user the current one of the
   request's thread and of the later requests of its session, as the portal's login does, and actions of the domain administrator run with the
   administrator as the current user of the portal's user management. */
package com.ibm.wps.services.authentication;

import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import com.ibm.portal.um.User;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.datastore.domains.DatabaseDomain;
import com.ibm.wps.services.authentication.exceptions.AuthenticationException;
import com.ibm.wps.services.authentication.exceptions.UserRetrieveException;
import com.ibm.wps.services.authentication.exceptions.WASAuthenticationFailedException;
import com.ibm.wps.um.PumaHomeImpl;
import com.ibm.ws.security.registry.LdifUserRegistry;

public class AuthenticationServiceImpl implements AuthenticationService {
    private final PumaHomeImpl m_puma = new PumaHomeImpl();

    /**
     * Logs the user in: the rest of the request runs as the user, until the request ends
     * (RequestScopeListener), and so do the later requests of the session, where there is a request.
     */
    public User doFullLogin(String userId, String password, HttpServletRequest request, HttpServletResponse response)
            throws AuthenticationException {
        User user = doBasicWASLogin(userId, password);
        PumaHomeImpl.setCurrentUser(user);
        if (request != null) {
            request.getSession(true).setAttribute(PumaHomeImpl.SESSION_USER, userId);
        }
        return user;
    }

    public User doBasicWASLogin(String userId, String password) throws AuthenticationException {
        if (!LdifUserRegistry.getInstance().checkPassword(userId, password)) {
            throw new WASAuthenticationFailedException("Wrong user id or password for " + userId);
        }
        User user = PumaHomeImpl.findUser(userId);
        if (user == null) {
            throw new UserRetrieveException("No user " + userId);
        }
        return user;
    }

    public Object runAsDomainAdministrator(DatabaseDomain domain, PrivilegedExceptionAction action)
            throws PrivilegedActionException {
        User previous = m_puma.getCurrentUser();
        PumaHomeImpl.setCurrentUser(m_puma.findUserByObjectID(ACManager.getAccessControl().getDomainAdminUser(domain)));
        try {
            return action.run();
        } catch (Exception e) {
            throw new PrivilegedActionException(e);
        } finally {
            PumaHomeImpl.setCurrentUser(previous);
        }
    }
}
