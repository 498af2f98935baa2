package com.ibm.workplace.elearn.util;

import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.user.UserModule;
import com.ibm.workplace.util.logging.LogMgr;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Static cookie helpers. Every cookie set or expired here uses path "/".
 */
public class ServletUtils
{
    private static LogMgr _logger = UtilLogMgr.get();

    /**
     * Find a cookie.
     * 
     * @param req the request to search
     * @param name the cookie name
     * @return found cookie, or null.
     */
    public static Cookie findCookie(HttpServletRequest req, String name)
    {
        // The servlet API returns null, not an empty array, when the request has no cookies.
        Cookie[] cookieList = req.getCookies();
        if (null == cookieList)
            return null;
        for (int i = 0; i < cookieList.length; i++)
        {
            // The match is exact and case-sensitive. The first cookie with the name wins, and
            // later duplicates are ignored.
            if (cookieList[i].getName().equals(name))
                return cookieList[i];
        }

        return null;
    }

    /**
     * Remove cookie from client side.
     * 
     * @param res the response receiving the expired cookies
     * @param name the cookie name
     * @param domain the server name the cookie domains are derived from
     */
    public static void killCookie(HttpServletResponse res, String name, String domain)
    {
        int position = 0;
        Cookie cookie = null;
        String SSODomain = null;
        try {
            // If the lookup fails, the error is logged and SSODomain stays null, so the per-domain
            // expiry below is used.
            SSODomain = ((UserModule)ServiceLocator.getService("com.ibm.workplace.elearn.user.UserModule")).getSSODomainName();
        } catch (ServiceException e) {
            if (_logger.isErrorEnabled())
                _logger.error("err_usermod_unable_set_SSODomainName", "Configure", null, e);
        }        
        // With an SSO domain, one expired cookie on that domain is all that is sent.
        if (SSODomain!=null) {
            cookie = new Cookie(name,"");
            cookie .setMaxAge(0);
            if (SSODomain!=null) 
                cookie.setDomain(SSODomain);
            cookie.setPath("/");
            res.addCookie(cookie);
        }
        else {        
        // expire the cookie for every parent domain of the server name
        while (position != -1)
        {
            try
            {
                // Example: "a.b.example.com" expires cookies for "b.example.com" and then
                // "example.com". "com" gives null, so no cookie is sent for it.
                String cookieDomain = getDomain(domain);
                if (cookieDomain != null) {
                    cookie = new Cookie(name, "");
                    cookie.setMaxAge(0);
                    cookie.setDomain(cookieDomain);
                    cookie.setPath("/");
                    res.addCookie(cookie);
                }
                // When no dot is left, indexOf returns -1, which ends the loop. substring(0)
                // leaves the name unchanged.
                position = domain.indexOf('.');
                domain = domain.substring(position + 1);
            }
            catch (IndexOutOfBoundsException ibe)
            {
                position = -1;
            }
        }
        }
    }

    /**
     * Setup cookie.
     * 
     * @param res the response receiving the cookie
     * @param name the cookie name
     * @param value the cookie value
     * @param maxAge the maximum age in seconds
     * @param domain the server name the cookie domain is derived from
     */
    public static void setCookie(HttpServletResponse res, String name,
        String value, int maxAge, String domain)
    {
        Cookie cookie = null;
        String cookieDomain = null;
        // When getDomain gives null, no domain is set and the cookie stays host-only.
        cookieDomain = getDomain(domain);
        cookie = new Cookie(name, value);
        // In the servlet API, 0 deletes the cookie and a negative value keeps it only for the
        // browser session.
        cookie.setMaxAge(maxAge);
        if (cookieDomain != null)
            cookie.setDomain(cookieDomain);
        cookie.setPath("/");
        res.addCookie(cookie);
    }

    /**
     * Get the cookie domain.
     * 
     * @param serverName the server name
     * @return cookieDomain, or null if the name has fewer than two dots
     */
    public static String getDomain(String serverName)
    {
        String cookieDomain = null;
        if(serverName != null) {
            int position = serverName.indexOf('.');
            if(position != -1) {
                cookieDomain = serverName.substring(position + 1);
                if(cookieDomain.indexOf('.') == -1) {
                    cookieDomain = null;
                }
            }
        }
        return cookieDomain;
    }
}
