/*
 * Stand-in for the RCP platform's cookie handler (com.ibm.rcp.accounts): the cookies of the
 * platform's HTTP connections, shared with its embedded browsers. It becomes the process's
 * default cookie handler unless one is already set.
 */
package com.ibm.rcp.accounts;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;

public class DefaultCookieHandler extends CookieManager
{
    private static DefaultCookieHandler s_instance;

    private DefaultCookieHandler()
    {
        super(null, CookiePolicy.ACCEPT_ALL);
    }

    public static synchronized DefaultCookieHandler getInstance()
    {
        if (s_instance == null)
        {
            s_instance = new DefaultCookieHandler();
            if (CookieHandler.getDefault() == null)
            {
                CookieHandler.setDefault(s_instance);
            }
        }
        return s_instance;
    }

    /**
     * The process's cookie handler.
     */
    public static CookieHandler getDefault()
    {
        DefaultCookieHandler instance = getInstance();
        CookieHandler handler = CookieHandler.getDefault();
        return handler == null ? instance : handler;
    }

    public void removeAll()
    {
        getCookieStore().removeAll();
    }
}
