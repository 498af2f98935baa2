/*
 * Stand-in for the RCP platform's accounts API (com.ibm.rcp.accounts): logs the user in to one
 * account. The password is kept in memory for the session; login runs the JAAS configuration
 * entry named by the account's auth type (the login modules the plug-ins contribute), with the
 * account's user name and password, into the account's own subject.
 */
package com.ibm.rcp.accounts;

import javax.security.auth.Subject;
import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.callback.UnsupportedCallbackException;
import javax.security.auth.login.LoginContext;
import javax.security.auth.login.LoginException;

public class AccountsLoginContextService
{
    private final Account _account;

    private final Subject _subject = new Subject();

    private char[] _password;

    AccountsLoginContextService(Account account)
    {
        _account = account;
    }

    public Subject getSubject() throws LoginException
    {
        return _subject;
    }

    public synchronized boolean setAccountPassword(char[] password)
    {
        if (password == null)
        {
            return false;
        }
        _password = password.clone();
        return true;
    }

    public synchronized char[] getAccountPassword()
    {
        return _password == null ? null : _password.clone();
    }

    public synchronized void removePassword()
    {
        _password = null;
    }

    public void login() throws LoginException
    {
        String entry = _account.getAuthType();
        if (entry == null)
        {
            throw new LoginException("Account " + _account + " has no authentication type"); //$NON-NLS-1$ //$NON-NLS-2$
        }
        LoginContext context = new LoginContext(entry, _subject, new CallbackHandler() {
            public void handle(Callback[] callbacks) throws UnsupportedCallbackException
            {
                for (int i = 0; i < callbacks.length; i++)
                {
                    if (callbacks[i] instanceof NameCallback)
                    {
                        ((NameCallback) callbacks[i]).setName(_account.getProperty("username")); //$NON-NLS-1$
                    }
                    else if (callbacks[i] instanceof PasswordCallback)
                    {
                        ((PasswordCallback) callbacks[i]).setPassword(getAccountPassword());
                    }
                    else
                    {
                        throw new UnsupportedCallbackException(callbacks[i]);
                    }
                }
            }
        });
        context.login();
    }
}
