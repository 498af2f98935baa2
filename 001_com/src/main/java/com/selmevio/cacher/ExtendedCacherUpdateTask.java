/*
 * Asks the server to pre-render one site by sending an authenticated HTTP request to the cacher
 * module instead of starting a cacher locally. The constructor stores the authenticator it is
 * given and creates its own helper. cacheSite uses the helper for the URL prefix and default
 * headers, then hands the open connection to the authenticator before the request is sent. Every
 * failure is logged and swallowed, so a caller working through many sites continues after one
 * fails.
 */
package com.selmevio.cacher;

import com.selmevio.pluto.PropertyException;
import com.ibm.workplace.wcm.api.prerender.PrerenderAuthenticator;
import com.ibm.workplace.wcm.api.prerender.PrerenderException;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.io.IOException;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ExtendedCacherUpdateTask extends CacherUpdateTask  {

    private static Logger s_log = WCMLogger.getLogger(ExtendedCacherUpdateTask.class);

    /**
     * Fixed query that selects the extended site caching service; the library and site parameters
     * are appended after it with '&'.
     */
    private static final String CACHER_QUERY_PREFIX = "?MOD=CACHER&SRV=cacheSiteExtended";
    private PrerenderAuthenticator m_authenticator;
    private ExtendedCacherHelper m_helper;
    
    /**
     * Constructor
     * @param context
     * @param authenticator
     * @throws PropertyException
     */
    public ExtendedCacherUpdateTask(CacherContext context, PrerenderAuthenticator authenticator) throws PropertyException {
        super(context);
        m_authenticator = authenticator;
        m_helper = new ExtendedCacherHelper();
    }

    /* (non-Javadoc)
     * @see com.selmevio.cacher.CacherUpdateTask#cacheSite(java.lang.String, java.lang.String)
     */
    protected void cacheSite(String libraryId, String siteId) {
        try {
            StringBuffer requestWrapper = new StringBuffer();
            requestWrapper.append(m_helper.getAuthenticatedURIWCMPrefix());
            requestWrapper.append(CACHER_QUERY_PREFIX);
            // Both IDs are URL-encoded as UTF-8, so a site ID of "My Site" is sent as "My+Site".
            requestWrapper.append('&').append("library").append('=').append(URLEncoder.encode(libraryId, "UTF-8"));
            requestWrapper.append('&').append("site").append('=').append(URLEncoder.encode(siteId, "UTF-8"));
            URL url = new URL(requestWrapper.toString());
            if(s_log.isLoggable(Level.FINEST)){
                s_log.finest("Sending Request for : " + requestWrapper.toString());
            }
            // Headers and authentication tokens must be added before getResponseCode, which sends
            // the request; connection properties cannot be changed after that point.
            HttpURLConnection connection = (HttpURLConnection)url.openConnection();
            m_helper.fillinDefaultHeaders(connection);
            m_authenticator.addAuthenticationTokens(url,connection);
            //
            // Don't follow redirects ...
            //
            connection.setInstanceFollowRedirects(false);
            // Redirects are not followed, so a redirect status such as 302 reaches this check and
            // is logged as unexpected. Only the status is read; no body is consumed.
            int responseCode = connection.getResponseCode();
            if (responseCode != HttpURLConnection.HTTP_OK) {
                s_log.warning("Unexpected response from CacherModule " + responseCode + " - " + connection.getResponseMessage());
            }
        } catch (MalformedURLException e) {
            s_log.log(Level.WARNING,e.getMessage(),e);
        } catch (ProtocolException e) {
            s_log.log(Level.WARNING,e.getMessage(),e);
        } catch (ConnectException e) {
            // This is probably because server isn't ready yet. Just log a warning.
            s_log.log(Level.WARNING, "Unable to verify login for prerender task. Server may not be ready to accept connections.");
        } catch (IOException e) {
            // This catch must stay after the ConnectException catch, because ConnectException is a
            // subclass of IOException and the code would otherwise not compile.
            s_log.log(Level.WARNING,e.getMessage(),e);
        } catch (PrerenderException e) {
            s_log.log(Level.WARNING,e.getMessage(),e);
        }
    }

}
