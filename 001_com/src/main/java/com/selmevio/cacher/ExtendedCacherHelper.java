package com.selmevio.cacher;

import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Builds URI prefixes and request headers for prerender HTTP requests from the prerender service
 * properties, falling back to built-in defaults when they are unavailable.
 */
public class ExtendedCacherHelper {

    protected static Logger s_log = WCMLogger.getLogger(ExtendedCacherHelper.class);

    private PrerenderService m_service;

    private Map<String, String> m_properties = null;

    private String m_uriPrefix;

    private String m_portalContext;

    private String m_portalUnauthURI = null;

    private String m_wcmAuthURI = null;

    private String m_hostName;

    private String m_hostPort;

    public ExtendedCacherHelper() {
        // If the service or its properties cannot be obtained, m_properties stays null and every
        // getter uses its default.
        try {
            // get the WCM Service manager for the prerendering service
            m_service = WCMServiceManager.getService(PrerenderService.class);
            // now fill up the properties
            m_properties = m_service.getServiceProperties();
        } catch (Exception e) {
            // ignore this since we'll use the defaults
        }

    }

    private String getURIPrefix() {

        // set necessary switches
        boolean isSecure = false;

        // check for cached value
        if (null == this.m_uriPrefix) {

            // not initialized yet
            // check for existence of properties
            if (null == this.m_properties) {
                // means there's nothing much from the Pre rendering service, use defaults
                this.m_uriPrefix = new String("http://localhost");
            } else {
                // start assembling
                StringBuilder prefix = new StringBuilder();

                // check secure setting
                String tmp = this.m_properties.get("prerender.default.isSecure");
                if ((tmp != null) && Boolean.parseBoolean(tmp)) {
                    // set switch
                    isSecure = true;
                    // append to StringBuilder
                    prefix.append("https://");
                } else {
                    // turn off switch
                    isSecure = false;
                    // append to StringBuilder
                    prefix.append("http://");
                }

                // check host name property
                tmp = this.m_properties.get("prerender.default.hostName");
                if (null == tmp) {
                    tmp = "localhost"; // set default
                }

                // append
                prefix.append(tmp);

                // save the kept value
                this.m_hostName = tmp;

                // check host port
                tmp = this.m_properties.get("prerender.default.hostPort");
                // A non-numeric port makes Integer.parseInt throw NumberFormatException to the
                // caller. Zero or negative leaves the port out of the URI and uses the scheme
                // default.
                if ((tmp != null) && (Integer.parseInt(tmp) > 0)) {
                    prefix.append(new String(":" + tmp));
                    this.m_hostPort = tmp; // keep this value
                } else {
                    // using the default, check if we're using secure or not.
                    // if secure, then set the port to 443
                    this.m_hostPort = (isSecure) ? "443" : "80"; // assumes the default ports for http (80)
                                                                 // and https (443)
                }

                // check portal context itself
                tmp = this.m_properties.get("prerender.default.portalContext");
                // m_portalContext is stored here but is not part of m_uriPrefix.
                if (null == tmp) {
                    tmp = "wps"; // set default
                }
                // append a forward slash
                this.m_portalContext = new String("/" + tmp);

                // set to m_uriPrefix.
                this.m_uriPrefix = prefix.toString();

                if (s_log.isLoggable(Level.FINEST)) {
                    s_log.finest("URI Prefix : " + this.m_uriPrefix);
                    s_log.finest("Portal Context : " + this.m_portalContext);
                }
            }
        }// end if block

        // return
        return this.m_uriPrefix;
    }

    /**
     * Returns the unauthenticated Portal URI Prefix. This includes the scheme, hostname & the portal context. The value
     * will be checked against the WCM Prerender Service and if not available, it will resort to a
     * "hard coded" default one. The prefix will begin with "http://" or "https://" and by default end with
     * "/wps/portal"
     * 
     * @return the unauthenticated Portal URI prefix
     */
    public String getUnauthenticatedURIPortalPrefix() {
        // Cached after the first call.
        if (this.m_portalUnauthURI == null) {
            // check the prerender service's configured configuration value
            this.m_portalUnauthURI = this.resolvePrefixValue("prerender.default.portal.servlet.unauthenticatedContext",
                            "/wps/portal");

            if (s_log.isLoggable(Level.FINEST)) {
                s_log.finest("Unauthenticated Portal URI Prefix : " + this.m_portalUnauthURI);
            }
        }

        // return
        return this.m_portalUnauthURI;
    }

    /**
     * Returns the authenticated WCM URI Prefix. This includes the scheme, hostname & the wcm context (
     * <i>/wps/wcm/myconnect</i> by default). The value will be checked against the WCM Prerender Service and if not
     * available, it will resort to a "hard coded" default one. The returned value will appear as:<br/>
     * <code>[scheme]://[hostname]/wps/wcm/myconnect</code><br/>
     * E.g.
     * <ul>
     * <li><code>http://localhost/wps/wcm/myconnect</code></li>
     * <li><code>https://localhost/wps/wcm/myconnect</code></li>
     * <li><code>http://localhost/welcome/wcm/myconnect</code></li>
     * </ul>
     * 
     * @return the authenticated WCM URI prefix
     */
    public String getAuthenticatedURIWCMPrefix() {
        if (this.m_wcmAuthURI == null) {
            // check the prerender service's configured configuration value
            this.m_wcmAuthURI = this.resolvePrefixValue("prerender.default.wcm.servlet.authenticatedContext",
                            "/wps/wcm/myconnect");

            if (s_log.isLoggable(Level.FINEST)) {
                s_log.finest("Authenticated WCM URI Prefix : " + this.m_wcmAuthURI);
            }
        }

        // return
        return this.m_wcmAuthURI;
    }

    /**
     * Returns the resolved prefix for the specified value.
     * 
     * @param property
     *            the service property holding the context path
     * @param defValue
     *            the context path used when the property is not set
     * @return the URI prefix followed by the context path
     */
    private String resolvePrefixValue(String property, String defValue) {
        // check the prerender service's configured configuration value
        String value = (this.m_properties == null) ? null : this.m_properties.get(property);

        if (value == null) {
            // assign default value
            value = defValue;
        }

        // check if value starts with '/'
        if (!value.startsWith("/")) {
            // append a '/'
            value = "/".concat(value);
        }

        // finally, compose prefix
        value = this.getURIPrefix().concat(value);

        // return
        return value;
    }

    /**
     * Fills in a default set of request headers for a GET request.
     * 
     * @param con
     *            the connection to configure
     */
    public void fillinDefaultHeaders(HttpURLConnection con) throws ProtocolException {
        // The Host header uses m_hostName and m_hostPort, which only getURIPrefix fills, and only
        // when service properties exist. Call a prefix getter before this.
        con.setDoOutput(false); // configure for input
        con.setDoInput(true);
        // HttpURLConnection throws ProtocolException here if the connection is already connected.
        con.setRequestMethod("GET"); // uses GET method
        con.setRequestProperty("User-Agent",
                        "Mozilla/4.0 (compatible; MSIE 7.0; Windows NT 5.1; .NET CLR 1.1.4322; .NET CLR 2.0.50727; .NET CLR 3.0.04506.30; InfoPath.2)");
        con.setRequestProperty("Host", this.m_hostName + ":" + this.m_hostPort);
        con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        con.setRequestProperty("Accept", "*/*");
        con.setRequestProperty("Accept-Language", "en-us");
    }

}
