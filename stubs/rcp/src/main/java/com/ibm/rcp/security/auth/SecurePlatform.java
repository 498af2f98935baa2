/*
 * Stand-in for the RCP platform's security API (com.ibm.rcp.security.auth): the platform's own
 * login service, on the JAAS configuration entry "com.ibm.rcp.security.auth.platform" (set
 * java.security.auth.login.config, or install a Configuration, to give it login modules).
 * Platform security is on unless the system property com.ibm.rcp.security.auth.disabled is
 * "true".
 */
package com.ibm.rcp.security.auth;

import com.ibm.rcp.security.auth.service.AbstractLoginService;
import com.ibm.rcp.security.auth.service.ILoginContextService;

import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.login.LoginContext;

public class SecurePlatform
{
    public static final String PLATFORM_CONFIGURATION = "com.ibm.rcp.security.auth.platform"; //$NON-NLS-1$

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
