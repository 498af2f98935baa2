package com.obvelix.connect.utils;

import com.ibm.workplace.wcm.util.LocalDataManager;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.Connect;
import com.obvelix.connect.business.ServletContext;
import com.obvelix.connect.connector.http.HttpResponse;
import com.obvelix.connect.data.TextMime;
import com.obvelix.connect.wmmcomms.UserManagementConstants;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletResponse;

public class HttpResponseUtil
{
    private static final String s_className = HttpResponseUtil.class.getName();
    private static Logger s_log = WCMLogger.getLogger(s_className);

    private HttpResponseUtil()
    {
    };

    /*
     * Create an HttpResponse telling the client that an unrecoverable error occurred.
     */
    public static HttpResponse createFatalResponse()
    {
        HttpResponse rc = new HttpResponse(HttpServletResponse.SC_UNAUTHORIZED);
        rc.setAction(2);
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.finest("Fatal response created =" + rc.toString());
        }
        return rc;
    }

    /**
     * Create an HttpResponse redirecting the client to the authentication URL defined in
     * UserManagementConstants.LOGIN_REDIRECT. The success redirect can be configured to go to either
     * the origin server or to the redirect server. Calling this method will cause the current request
     * URL to be stored locally using storeCurrentRequest(). Redirecting back to this URL could cause
     * an infinite loop so be careful with it.
     * 
     * @param requestUrl
     *            The request URL to be saved
     * @see storeCurrentRequest(String)
     * @see UserManagementConstants.LOGIN_REDIRECT
     */
    public static HttpResponse createUnauthorisedResponse(String requestUrl)
    {
        HttpResponse rc = null;
        URL loginRedirectServer = null;
        URL authRequestUrl = null;
        URL originServerAuthRequestUrl = null;

        // Store current request URL so that it can be used later
        storeCurrentRequest(requestUrl);

        try
        {
            // Parse the original request URL
            authRequestUrl = new URL(requestUrl);
            // Use the login redirect URL as a tranport-independent pointer to redirect server auth
            loginRedirectServer = new URL(UserManagementConstants.LOGIN_REDIRECT);
            // Create filename for origin-server and redirect-server authentication URLs
            String authRequestUrlFile = loginRedirectServer.getFile();
            // Create the URL on the origin server by merging protocol, port and host from origin server
            // URL with filename component of redirect auth URL.
            originServerAuthRequestUrl = new URL(authRequestUrl.getProtocol(), authRequestUrl.getHost(), authRequestUrl.getPort(), authRequestUrlFile);

            if (UserManagementConstants.USE_CONFIGURED_SUCCESS_REDIRECT)
            {
                // Use the original request URL's filename component (which could include parameters) and
                // so merge that with the redirect URL's transport info.
                String requestUrlFile = authRequestUrl.getFile();
                authRequestUrl = new URL(loginRedirectServer.getProtocol(), loginRedirectServer.getHost(), loginRedirectServer.getPort(), requestUrlFile);
            }
            // Redirect to origin server's auth URL with the success redirect URL as query
            rc = createRedirectResponse(originServerAuthRequestUrl.toString() + "?" + authRequestUrl);

        }
        catch (MalformedURLException mfUrlex)
        {
            // An exception could be thrown if the requestUrl or the login redirect URL are in
            // error. If so then just redirect to the default login redirect URL.
            rc = createRedirectResponse(UserManagementConstants.DEFAULT_LOGIN_REDIRECT + "?" + requestUrl);
        }

        rc.dontCache();
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.finest("Unauthorised response created =" + rc.toString());
        }
        return rc;
    }

    /*
     * Create an HttpResponse telling the client that a temporary error occurred.
     */
    public static HttpResponse createUnavailableResponse()
    {
        HttpResponse rc = new HttpResponse(HttpServletResponse.SC_SERVICE_UNAVAILABLE);
        rc.setAction(2);
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.finest("Unavailable response created =" + rc.toString());
        }
        return rc;
    }

    /*
     * Create an HttpResponse telling the client that an internal server error occurred.
     */
    public static HttpResponse createInternalErrorResponse()
    {
        HttpResponse rc = new HttpResponse(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
        rc.setAction(2);
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.finest("InternalError response created =" + rc.toString());
        }
        return rc;
    }

    /**
     * Create an HttpResponse telling the client that a specific URL ia not found.
     * 
     * @return rc The created HttpResponse.
     */
    public static HttpResponse createFileNotFoundResponse()
    {
        HttpResponse rc = new HttpResponse(HttpServletResponse.SC_NOT_FOUND);
        rc.setAction(2);
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.finest("FileNotFound response created =" + rc.toString());
        }
        return rc;
    }

    /**
     * Create a redirect response to specific URL.
     * 
     * @param url
     *            The URL to redirect to
     * @return rc The created redirect response
     */
    public static HttpResponse createRedirectResponse(String url)
    {
        HttpResponse rc = new HttpResponse(HttpServletResponse.SC_OK);
        rc.getHeader().putString("Location", url);
        rc.setResponseCode(HttpServletResponse.SC_MOVED_TEMPORARILY);
        rc.setContent(new TextMime());
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.finest("Redirect response created =" + rc.toString());
        }
        return rc;
    }

    /**
     * Store the URL of the current request in the Local Data Manager and in the session. Should
     * enable the request URL to be forwarded to the login server and back again.
     * 
     * @param ctx
     *            The servlet context
     * @return The URL as a string.
     */
    public static String storeCurrentRequest(ServletContext ctx)
    {
        String queryStr = ctx.getQueryString();
        String url = ctx.getRequestURL().toString();
        if (queryStr != null)
        {
            url = url + "?" + queryStr;
        }
        return storeCurrentRequest(url);
    }

    /**
     * Store the given request URL in the Local Data Manager and in the session.
     * 
     * @param url
     *            The request URL to be saved
     * @return url
     */
    private static String storeCurrentRequest(String url)
    {
        boolean finer = s_log.isLoggable(Level.FINER);
        if (finer)
        {
            s_log.entering(s_className, "storeCurrentRequest", new Object[]
                { url });
        }
        // Store details of request in local data manager
        // Hopefully, one would be able to redirect to this URL on the succesful login
        LocalDataManager.put("REQUEST_URL", url);
        // Also store this in the session
        Connect.getSessionMapper().getExtraData().put("REQUEST_URL", url);

        if (finer)
        {
            s_log.exiting(s_className, "storeCurrentRequest", url);
        }
        return url;
    }

    /**
     * Retrieve the URL of the stored current request stored from the LocalDataManager or the session
     * 
     * @return url Or null if it cannot be found
     */
    public static String getCurrentRequest()
    {
        boolean finer = s_log.isLoggable(Level.FINER);
        if (finer)
        {
            s_log.entering(s_className, "getCurrentRequest");
        }
        String url = (String) LocalDataManager.get("REQUEST_URL");
        if (url == null)
        {
            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.finest("Looking for current request in session");
            }
            url = (String) Connect.getSessionMapper().getExtraData().get("REQUEST_URL");
        }
        if (finer)
        {
            s_log.exiting(s_className, "getCurrentRequest", url);
        }
        return url;
    }

}
