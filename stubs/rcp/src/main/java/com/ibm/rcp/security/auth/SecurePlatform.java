/*
 * Stand-in for the RCP platform's security API (com.ibm.rcp.security.auth): the platform's own
 * login service, on the JAAS configuration entry that the host names (framework property
 * login.configuration), else on "com.ibm.rcp.security.auth.platform". The platform's JAAS
 * configuration (CONFIGURATION, which the host installs) holds the entries of the providers that
 * the plug-ins contribute to com.ibm.rcp.security.auth.loginConfigurationProvider. Platform
 * security is on unless the system property com.ibm.rcp.security.auth.disabled is "true".
 */
package com.ibm.rcp.security.auth;

import com.ibm.rcp.security.auth.service.AbstractLoginService;
import com.ibm.rcp.security.auth.service.ILoginContextService;

import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.login.AppConfigurationEntry;
import javax.security.auth.login.Configuration;
import javax.security.auth.login.LoginContext;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;
import org.osgi.framework.FrameworkUtil;

public class SecurePlatform
{
    public static final String PLATFORM_CONFIGURATION = "com.ibm.rcp.security.auth.platform"; //$NON-NLS-1$

    public static final String CONFIGURATION_PROVIDERS = "com.ibm.rcp.security.auth.loginConfigurationProvider"; //$NON-NLS-1$

    /**
     * The platform's JAAS configuration: of the contributed providers, the first that has an entry
     * of the name gives it.
     */
    public static final Configuration CONFIGURATION = new Configuration() {
        public AppConfigurationEntry[] getAppConfigurationEntry(String name)
        {
            IExtensionRegistry registry = Platform.getExtensionRegistry();
            IConfigurationElement[] providers = registry == null ? new IConfigurationElement[0] : registry.getConfigurationElementsFor(CONFIGURATION_PROVIDERS);
            for (int i = 0; i < providers.length; i++)
            {
                try
                {
                    AppConfigurationEntry[] entries = ((Configuration) providers[i].createExecutableExtension("class")).getAppConfigurationEntry(name); //$NON-NLS-1$
                    if (entries != null)
                    {
                        return entries;
                    }
                }
                catch (CoreException e)
                {
                    // a provider that can't be made has no entries
                }
            }
            return null;
        }
    };

    private static final ILoginContextService LOGIN_SERVICE = new AbstractLoginService() {
        public LoginContext getLoginContext()
        {
            return null;
        }

        protected CallbackHandler getUiCallbackHandler()
        {
            return null;
        }

        protected boolean shouldAbort()
        {
            return false;
        }

        protected boolean shouldLogin()
        {
            return true;
        }

        public String getProviderId()
        {
            return PLATFORM_CONFIGURATION;
        }

        public String getConfigurationName()
        {
            Bundle bundle = FrameworkUtil.getBundle(SecurePlatform.class);
            String name = bundle == null || bundle.getBundleContext() == null ? null : bundle.getBundleContext().getProperty("login.configuration"); //$NON-NLS-1$
            return name == null ? PLATFORM_CONFIGURATION : name;
        }
    };

    public static boolean isEnabled()
    {
        return !Boolean.getBoolean("com.ibm.rcp.security.auth.disabled"); //$NON-NLS-1$
    }

    public static ILoginContextService getLoginContext()
    {
        return LOGIN_SERVICE;
    }
}
