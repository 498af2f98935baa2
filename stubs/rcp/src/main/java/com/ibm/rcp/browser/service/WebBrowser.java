/*
 * Stand-in for the RCP platform's embedded browser service (com.ibm.rcp.browser.service). The
 * session cookies of the embedded browsers live in the process's default cookie handler, which
 * clearSessions empties.
 */
package com.ibm.rcp.browser.service;

import java.net.CookieHandler;
import java.net.CookieManager;

public class WebBrowser
{
    public static void clearSessions()
    {
        CookieHandler handler = CookieHandler.getDefault();
        if (handler instanceof CookieManager)
        {
            ((CookieManager) handler).getCookieStore().removeAll();
        }
    }
}
