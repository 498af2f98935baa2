/* Stand-in for the application server's login module behind the JAAS entry WSLogin (no public
   artifact): it checks a user name and password against the users file of the server's realm
   (LdifUserRegistry, system property users.file) and puts the user's WSPrincipal into the subject.
   A credential token can't be checked outside the application server: the callback handler refuses
   to hand out a name for it, and the login fails. A JAAS configuration names it, for example
     WSLogin { com.ibm.ws.security.auth.UsersFileLoginModule required; }; */
package com.ibm.ws.security.auth;

import com.ibm.ws.security.common.auth.WSPrincipalImpl;
import com.ibm.ws.security.registry.LdifUserRegistry;

import java.io.IOException;
import java.util.Map;

import javax.security.auth.Subject;
import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.callback.UnsupportedCallbackException;
import javax.security.auth.login.FailedLoginException;
import javax.security.auth.login.LoginException;
import javax.security.auth.spi.LoginModule;

public class UsersFileLoginModule implements LoginModule {
    private Subject subject;
    private CallbackHandler handler;
    private WSPrincipalImpl principal;

    public void initialize(Subject subject, CallbackHandler handler, Map<String, ?> sharedState, Map<String, ?> options) {
        this.subject = subject;
        this.handler = handler;
    }

    public boolean login() throws LoginException {
        NameCallback name = new NameCallback("user name: ");
        PasswordCallback password = new PasswordCallback("password: ", false);
        try {
            handler.handle(new Callback[] {name, password});
        } catch (IOException e) {
            throw (LoginException) new LoginException(e.getMessage()).initCause(e);
        } catch (UnsupportedCallbackException e) {
            throw (LoginException) new LoginException(e.getMessage()).initCause(e);
        }
        String pw = password.getPassword() == null ? null : new String(password.getPassword());
        password.clearPassword();
        if (name.getName() == null || !LdifUserRegistry.getInstance().checkPassword(name.getName(), pw)) {
            throw new FailedLoginException("user " + name.getName() + " is unknown or its password is wrong");
        }
        principal = new WSPrincipalImpl(LdifUserRegistry.getValue(LdifUserRegistry.getInstance().getUser(name.getName()), "uid"));
        return true;
    }

    public boolean commit() {
        if (principal == null) {
            return false;
        }
        subject.getPrincipals().add(principal);
        return true;
    }

    public boolean abort() {
        principal = null;
        return true;
    }

    public boolean logout() {
        if (principal != null) {
            subject.getPrincipals().remove(principal);
        }
        principal = null;
        return true;
    }
}
