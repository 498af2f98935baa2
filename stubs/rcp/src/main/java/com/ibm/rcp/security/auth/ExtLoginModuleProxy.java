/*
 * Stand-in for the RCP platform's security API (com.ibm.rcp.security.auth): the login module a
 * JAAS configuration names for a login module contributed by a plug-in. Its option "modulePoint"
 * is the unique id of an extension of com.ibm.rcp.security.auth.loginModule, whose loginModule
 * element names the class; every call goes on to an instance of it.
 */
package com.ibm.rcp.security.auth;

import java.util.Map;

import javax.security.auth.Subject;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.login.LoginException;
import javax.security.auth.spi.LoginModule;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.Platform;

public class ExtLoginModuleProxy implements LoginModule
{
    public static final String MODULE_POINT = "modulePoint"; //$NON-NLS-1$

    private LoginModule _module;

    private String _problem;

    public void initialize(Subject subject, CallbackHandler callbackHandler, Map sharedState, Map options)
    {
        String id = (String) options.get(MODULE_POINT);
        IExtension extension = id == null ? null : Platform.getExtensionRegistry().getExtension(id);
        IConfigurationElement[] elements = extension == null ? new IConfigurationElement[0] : extension.getConfigurationElements();
        for (int i = 0; i < elements.length && _module == null; i++)
        {
            try
            {
                _module = (LoginModule) elements[i].createExecutableExtension("class"); //$NON-NLS-1$
            }
            catch (CoreException e)
            {
                _problem = "Login module " + id + " not created: " + e.getMessage(); //$NON-NLS-1$ //$NON-NLS-2$
            }
        }
        if (_module == null)
        {
            if (_problem == null)
            {
                _problem = "No login module " + id; //$NON-NLS-1$
            }
            return;
        }
        _module.initialize(subject, callbackHandler, sharedState, options);
    }

    private LoginModule module() throws LoginException
    {
        if (_module == null)
        {
            throw new LoginException(_problem);
        }
        return _module;
    }

    public boolean login() throws LoginException
    {
        return module().login();
    }

    public boolean commit() throws LoginException
    {
        return module().commit();
    }

    public boolean abort() throws LoginException
    {
        return module().abort();
    }

    public boolean logout() throws LoginException
    {
        return module().logout();
    }
}
