/*
 * Authenticates pre-render requests by logging in to the portal with configured credentials and
 * copying the session cookies it receives onto each outgoing connection. The constructor picks the
 * credentials source: a class named in the service properties, or the property-based default when
 * none is named or loading fails. For every connection, addAuthenticationTokens discards stored
 * cookies and has ensureLogin send a login request and collect its Set-Cookie headers. It then
 * fills the connection with those cookies.
 */
package com.selmevio.cacher.authentication;

import com.selmevio.cacher.ExtendedCacherHelper;
import com.selmevio.cacher.PrerenderService;
import com.ibm.workplace.wcm.api.prerender.PrerenderAuthenticationCredentials;
import com.ibm.workplace.wcm.api.prerender.PrerenderAuthenticator;
import com.ibm.workplace.wcm.api.prerender.PrerenderException;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.connector.http.HttpCookieCollection;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public class WCMDefaultPrerenderAuthenticator implements PrerenderAuthenticator {

    protected static Logger s_log = WCMLogger.getLogger(WCMDefaultPrerenderAuthenticator.class);
    PrerenderAuthenticationCredentials m_credentials = null;
    /**
     * Holds the cookies returned by the last login; addAuthenticationTokens replaces it on each
     * call.
     */
    HttpCookieCollection m_cookieCollection = new HttpCookieCollection();
    ExtendedCacherHelper m_helper = new ExtendedCacherHelper();
    
    public WCMDefaultPrerenderAuthenticator(){
    	PrerenderService service =WCMServiceManager.getService(PrerenderService.class);
        Map properties = service.getServiceProperties();
        String credentialsClassName = (String) properties.get("prerender.authenticator.credentials.classname");
        if(credentialsClassName != null){
            try {
                // The credentials class needs a public no-argument constructor; any failure to
                // load or create it is logged, and the default below is used instead.
                m_credentials = (PrerenderAuthenticationCredentials)Class.forName(credentialsClassName).newInstance();
            } catch (Exception e) {
                s_log.log(Level.WARNING, " Unable to load AuthenticatorCredentials " + credentialsClassName + " :: " + e.getMessage(),e);
            }
        }
        if(m_credentials == null){
            s_log.log(Level.INFO,"Configured PrerenderAuthenticatorCredentials could not be loaded or not specific, will use default");
            m_credentials = new DefaultPrerenderPropertiesCredentials();
        }
    }
    
    /**
     * Ensure that you have a suitable login session
     * @throws PrerenderException
     * @throws IOException 
     */
    private void ensureLogin() throws PrerenderException, IOException{
        // Logs in only when no cookies are held, so existing cookies are reused instead of sending
        // another login.
        if (m_cookieCollection.isEmpty()){
            String username = this.m_credentials.getUserName(null);
            try {
                StringBuilder formattedLoginRequest = new StringBuilder();
                formattedLoginRequest.append(m_helper.getUnauthenticatedURIPortalPrefix());
                formattedLoginRequest.append("/cxml/04_SD9ePMtCP1I800I_KydQvyHFUBADPmuQy?");
                formattedLoginRequest.append("userid=");
                // User name and password are sent in the query string, URL-encoded as UTF-8; a
                // name such as "a b&c" is sent as "a+b%26c".
                formattedLoginRequest.append(URLEncoder.encode(username, "UTF-8"));
                formattedLoginRequest.append("&password=");
                formattedLoginRequest.append(URLEncoder.encode(this.m_credentials.getPassword(null, username), "UTF-8"));
                URL url = new URL(formattedLoginRequest.toString());
                HttpURLConnection connection = (HttpURLConnection)url.openConnection();
                m_helper.fillinDefaultHeaders(connection);

                // Send any stored cookies with the request ...
                m_cookieCollection.fill(connection);

                //
                // Don't follow redirects ...
                //
                connection.setInstanceFollowRedirects(false);
                // Because redirects are not followed, the headers read here are those of the login
                // response itself, including a 302, not those of the page it points to.
                int responseCode = connection.getResponseCode();

                if(s_log.isLoggable(Level.FINER)){
                    s_log.finer("Response from Login was : " + connection.getResponseMessage() + " (" + responseCode + ")");
                }
                //
                // Load all cookies returned by login URL
                //
                if(responseCode == HttpURLConnection.HTTP_MOVED_TEMP
                    || responseCode == HttpURLConnection.HTTP_OK){
                    // Cookies are taken only from 302 and 200 responses. Any other status leaves
                    // the collection as it was without raising an error, and the later request
                    // goes out without those cookies.
                    Map<String, List<String>> headers = connection.getHeaderFields();
                    List<String> cookies = headers.get("Set-Cookie");
                    if (cookies != null) {
                        for (String nextCookie : cookies) {
                            if(s_log.isLoggable(Level.FINER)){
                                s_log.finer("Adding cookie for "+ nextCookie);
                            }
                            m_cookieCollection.parseSetCookieHeader(nextCookie);
                        }
                    }
                }
            }
            catch (MalformedURLException e) {
                // URL, encoding and protocol failures are wrapped in PrerenderException; other
                // IOExceptions, such as a refused connection, propagate unchanged to the caller.
                throw new PrerenderException("Unable to login: Invalid login URL.", e);
            } catch (UnsupportedEncodingException e) {
                throw new PrerenderException("Unable to login: " + e.getMessage(), e);
            } catch (ProtocolException e) {
                throw new PrerenderException("Unable to login: " + e.getMessage(), e);
            }
        }
    }

    /**
     * @see com.ibm.workplace.wcm.api.prerender.PrerenderAuthenticator#addAuthenticationTokens(java.net.URL, java.net.URLConnection)
     */
    public void addAuthenticationTokens(URL url, URLConnection connection) throws PrerenderException, IOException {
    	if (m_credentials != null){

            // Cookies from an earlier call are discarded before ensureLogin runs, so they are
            // never sent with this request.
            reinitializeCookies();
            
    	    ensureLogin();
            // Must run after ensureLogin and before the caller sends the request, so the new
            // session cookies reach this connection.
            m_cookieCollection.fill(connection);

            if(s_log.isLoggable(Level.FINER)){
                s_log.finer("   Filling in cookie for request : " + url.getPath() + "?" + url.getQuery());
                for (Object name : this.m_cookieCollection.keySet()) {
                    s_log.finer("   Adding Cookie to URL : " + name + "  ::  " + m_cookieCollection.get(name));
                }
            }
		}
		else {
			// Reached only when no credentials object is held; the caller gets a
			// PrerenderException instead of an unauthenticated request.
			throw new PrerenderException("Unable to login: No credentials specified.");
		}	
    }
    
    public void reinitializeCookies(){
        m_cookieCollection = new HttpCookieCollection();
    }

}
