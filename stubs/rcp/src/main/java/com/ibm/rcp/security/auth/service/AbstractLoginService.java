/*
 * Stand-in for the RCP platform's login service (com.ibm.rcp.security.auth.service): a login
 * service on a JAAS login context (the subclass's, or one of the configuration entry named by
 * getConfigurationName), which tells its listeners of each login and logout. One login or logout
 * runs at a time.
 */
package com.ibm.rcp.security.auth.service;

import com.ibm.rcp.security.auth.events.ILoginContextEventListener;
import com.ibm.rcp.security.auth.events.LoginContextEvent;

import java.util.ArrayList;
import java.util.List;

import javax.security.auth.Subject;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.login.LoginContext;
import javax.security.auth.login.LoginException;

public abstract class AbstractLoginService implements ILoginContextService
{
    private final List _listeners = new ArrayList();

    private final Subject _subject = new Subject();

    private LoginContext _loginContext;

    private final Object _loginLock = new Object();

    public abstract LoginContext getLoginContext() throws LoginException;

    protected abstract CallbackHandler getUiCallbackHandler();

    protected abstract boolean shouldAbort();

    protected abstract boolean shouldLogin();

    public abstract String getProviderId();

    /**
     * The JAAS configuration entry of this service.
     */
    public String getConfigurationName()
    {
        return getProviderId();
    }

    public synchronized void addListener(ILoginContextEventListener listener)
    {
        if (!_listeners.contains(listener))
        {
            _listeners.add(listener);
        }
    }

    public synchronized void removeListener(ILoginContextEventListener listener)
    {
        _listeners.remove(listener);
    }

    /**
     * A copy of the listeners.
     */
    public synchronized List getListeners()
    {
        return new ArrayList(_listeners);
    }

    private LoginContext context() throws LoginException
    {
        LoginContext context = getLoginContext();
        if (context == null)
        {
            if (_loginContext == null)
            {
                // the platform's proxy login module is this bundle's
                ClassLoader loader = Thread.currentThread().getContextClassLoader();
                Thread.currentThread().setContextClassLoader(AbstractLoginService.class.getClassLoader());
                try
                {
                    CallbackHandler handler = getUiCallbackHandler();
                    _loginContext = handler == null ? new LoginContext(getConfigurationName(), _subject)
                            : new LoginContext(getConfigurationName(), _subject, handler);
                }
                finally
                {
                    Thread.currentThread().setContextClassLoader(loader);
                }
            }
            context = _loginContext;
        }
        return context;
    }

    /**
     * The subject that the login context fills.
     */
    public Subject getSubject() throws LoginException
    {
        return context().getSubject();
    }

    public void login() throws LoginException
    {
        synchronized (_loginLock)
        {
            LoginException failure = null;
            LoginContext context = context();
            try
            {
                context.login();
            }
            catch (LoginException e)
            {
                failure = e;
            }
            LoginContextEvent event = new LoginContextEvent(getConfigurationName(), LoginContextEvent.MethodLogin, context.getSubject(), failure);
            for (java.util.Iterator it = getListeners().iterator(); it.hasNext();)
            {
                ((ILoginContextEventListener) it.next()).handleLogin(event);
            }
            if (failure != null)
            {
                throw failure;
            }
        }
    }

    public void logout() throws LoginException
    {
        synchronized (_loginLock)
        {
            LoginContext context = context();
            context.logout();
            LoginContextEvent event = new LoginContextEvent(getConfigurationName(), LoginContextEvent.MethodLogout, context.getSubject(), null);
            for (java.util.Iterator it = getListeners().iterator(); it.hasNext();)
            {
                ((ILoginContextEventListener) it.next()).handleLogout(event);
            }
        }
    }
}
