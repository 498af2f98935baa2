package com.selmevio.util;

import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

public class WebAppUrl {
	private final static Logger s_log = WCMLogger.getLogger(WebAppUrl.class);
    private final static String CLASS_NAME = WebAppUrl.class.getName();
    
    private java.net.URL m_url = null;
    private String m_base = null;
    private String m_noPrefixBase = null;
    private String m_contextPath = null;
    private String m_servletPath = null;
    private String m_completeServletPath = null;
    private String m_noPrefixCompleteServletPath = null;
    private String m_prefix = null;
    private String m_pathInfo = null;
    private boolean m_fullyQualifyURLsWhenPrefixed = true;
    private boolean m_renderAbsoluteURLs = false;
    /**
     * Prefixes that start with this marker are kept as given. All other non-empty prefixes are
     * HTML-encoded in init.
     */
    private static final String s_WCM_PREFIX_IDENTIFIER = "<WCM"; //$NON-NLS-1$
    
    /**
     * Builds a web app URL object.
     * @param a_url A string defining the URL handling the request.
     * @param a_servletPath Actual path which will lead to the servlet selfContext.
     * @param a_pathInfo Additional path (context or locale.)
     * @exception java.net.MalformedURLException Thrown should an invalid URL be 
     * passed.
     */
    public WebAppUrl( String a_url, String a_servletPath, String a_pathInfo )
        throws java.net.MalformedURLException
    {
        this.init( a_url, a_servletPath, a_pathInfo, "", true, false );
    }
    
    /**
     * Builds a web app URL object.
     * Similar to WebAppUrl(String, String, String) but with ability to prefix content.
     * @param a_url A string defining the URL handling the request.
     * @param a_servletPath Actual path which will lead to the servlet selfContext.
     * @param a_pathInfo Additional path (context or locale.)
     * @param a_prefix A string definging a value that will be added to the start of
     * any relative URL. (For example, to ensure portlets render content in portlet mode.)
     * @exception java.net.MalformedURLException Thrown should an invalid URL be 
     * passed.
     */
    public WebAppUrl( String a_url, String a_servletPath, String a_pathInfo, String a_prefix)
        throws java.net.MalformedURLException
    {
        this.init( a_url, a_servletPath, a_pathInfo, a_prefix, true, false );
    }
    
    /**
     * Builds a web app URL object.
     * Similar to WebAppUrl(String, String, String) but with ability to prefix content and disable fully qualifying
     * URLs with the base portion of the URL.
     * @param a_url A string defining the URL handling the request.
     * @param a_servletPath Actual path which will lead to the servlet selfContext.
     * @param a_pathInfo Additional path (context or locale.)
     * @param a_prefix A string definging a value that will be added to the start of
     * any relative URL. (For example, to ensure portlets render content in portlet mode.)
     * @param a_fullyQualifyURLsWhenPrefixed specifies whether any URLs beginning with the prefix
     * should be fully qualified with the base portion of the URL.
     * @exception java.net.MalformedURLException Thrown should an invalid URL be 
     * passed.
     */
    public WebAppUrl( String a_url, String a_servletPath, String a_pathInfo, 
                      String a_prefix, boolean a_fullyQualifyURLsWhenPrefixed)
        throws java.net.MalformedURLException
    {
        this.init( a_url, a_servletPath, a_pathInfo, a_prefix, 
                   a_fullyQualifyURLsWhenPrefixed, false );
    }
    
    /**
     * Builds a web app URL object.
     * Similar to WebAppUrl(String, String, String) but with ability to prefix content and disable fully qualifying
     * URLs with the base portion of the URL.  Allows for switching to a full absolute URLs to be rendered.
     * @param a_url A string defining the URL handling the request.
     * @param a_servletPath Actual path which will lead to the servlet selfContext.
     * @param a_pathInfo Additional path (context or locale.)
     * @param a_prefix A string definging a value that will be added to the start of
     * any relative URL. (For example, to ensure portlets render content in portlet mode.)
     * @param a_fullyQualifyURLsWhenPrefixed specifies whether any URLs beginning with the prefix
     * should be fully qualified with the base portion of the URL.
     * @param a_renderAbsoluteURLs specifies whether all URLs should be rendered as absolute URLs.
     * If this is set to true then the prefix is replaced by the base portion of the URL.
     * @exception java.net.MalformedURLException Thrown should an invalid URL be 
     * passed.
     */
    public WebAppUrl( String a_url, String a_servletPath, String a_pathInfo, 
                      String a_prefix, boolean a_fullyQualifyURLsWhenPrefixed, boolean a_renderAbsoluteURLs )
        throws java.net.MalformedURLException
    {
        this.init( a_url, a_servletPath, a_pathInfo, a_prefix, 
                   a_fullyQualifyURLsWhenPrefixed, a_renderAbsoluteURLs );
    }

    /**
     * Utility initmethod called by the different constructors passing in the required parameters.
     */
    private void init( String a_url, String a_servletPath, String a_pathInfo, 
            String a_prefix, boolean a_fullyQualifyURLsWhenPrefixed, boolean a_renderAbsoluteURLs  )
    throws java.net.MalformedURLException
{
        final boolean DEBUG = s_log.isLoggable(Level.FINEST);
        if(s_log.isLoggable(Level.FINER))
        {
            s_log.entering(CLASS_NAME, "init", new Object[] { a_url, a_servletPath, a_pathInfo,
                    a_prefix, new Boolean(a_fullyQualifyURLsWhenPrefixed), new Boolean( a_renderAbsoluteURLs ) });
        }
        // Encoding happens before the absolute-URL branch, and that branch then replaces the
        // prefix with the unencoded base.
        m_prefix = a_prefix;
        if( m_prefix != null && 
            m_prefix.length() > 0 && 
            !m_prefix.startsWith( s_WCM_PREFIX_IDENTIFIER ) )
        {
            m_prefix = HTMLCodec.encode( m_prefix );
            if( DEBUG )
            {
                s_log.log(Level.FINEST, "Encoded Prefix=" + m_prefix);
            }
        }
        m_fullyQualifyURLsWhenPrefixed = a_fullyQualifyURLsWhenPrefixed;
        m_renderAbsoluteURLs = a_renderAbsoluteURLs;
        //
        // remove query string and convert to URL object
        int index = a_url.indexOf('?');
        // The query string is cut off before parsing, so it never reaches getFile() or the servlet
        // path search.
        if(index >= 0) {
            a_url = a_url.substring(0, index);
        }
        m_url = new java.net.URL( a_url );
        m_servletPath = a_servletPath;
        // A null path info becomes "", so getPathInfo never returns null.
        m_pathInfo = (a_pathInfo != null) ? a_pathInfo : "";

        // parsing up URL like http://<server>[:<port>]
        m_noPrefixBase = this.getBase( m_url );
        if( a_renderAbsoluteURLs )
        {
            m_base = m_noPrefixBase;
            // base and prefix are the same.
            m_prefix = m_base;
            m_fullyQualifyURLsWhenPrefixed=true;
            if( DEBUG ) 
            {
                s_log.log(Level.FINEST, "Render Absolute URLs enabled" );
            }
        }
        else
        {
            // This tests the prefix argument as passed, not the encoded m_prefix. A base that
            // already starts with it is not prefixed a second time.
            if( ! m_noPrefixBase.startsWith( a_prefix ) )
            {
                m_base = a_prefix + m_noPrefixBase;
            }
            else
            {
                m_base = m_noPrefixBase;
            }
        }
        
        String file = m_url.getFile();
        // serlvetPath must be found in file
        int idxStart = file.indexOf(m_servletPath);
        if(idxStart == -1) {
            String msg = ResourceBundleUtils.getFormattedString(
                    "com.selmevio.util.commons",
                    "COMM_SERVLET_NOT_IN_URL_2",
                    m_servletPath,
                    m_url.toString());
            // A servlet path that does not appear in the URL path is rejected, so no half-built
            // object results.
            throw new IllegalArgumentException(msg);
        } else {
            m_noPrefixCompleteServletPath =
                 file.substring(0, idxStart + m_servletPath.length());
            // With no prefix, the complete servlet path stays relative to the host, for example
            // "/wps/wcm/connect".
            if( m_prefix.equals( "" ) )
            {
                m_completeServletPath = m_noPrefixCompleteServletPath;
            }
            else
            {
                if( a_fullyQualifyURLsWhenPrefixed )
                {
                    // Fully qualify the servlet path with the base if configured to do so.
                    m_noPrefixCompleteServletPath = m_noPrefixBase + m_noPrefixCompleteServletPath;
                }
                // Ensure the URL is only prefixed if needed.
                if( ! m_noPrefixCompleteServletPath.startsWith( m_prefix ) )
                {
                    m_completeServletPath = 
                        m_prefix + m_noPrefixCompleteServletPath;
                }
                else
                {
                    m_completeServletPath = m_noPrefixCompleteServletPath;
                }
            }
            m_contextPath = file.substring(0, idxStart);
        }
        if( s_log.isLoggable(Level.FINER) )
        {
            s_log.exiting(CLASS_NAME, "init", this.toString());
        }
    }

    private String getBase( java.net.URL a_sourceUrl )
    {
        StringBuilder baseUrlBuilder = new StringBuilder();
        int port = m_url.getPort();
        baseUrlBuilder.append( m_url.getProtocol() );
        baseUrlBuilder.append( "://" );
        baseUrlBuilder.append( m_url.getHost() );
        if(port >= 0 && port != 80) {
            baseUrlBuilder.append( ":" );
            baseUrlBuilder.append( Integer.valueOf(port) );
        }
        return baseUrlBuilder.toString();
    }

    /**
     * Gets the base URL.
     * @return Base URL, http or https.
     */
    public String getBase() {
        return m_base;
    }

    /**
     * Gets the base URL without any prefix applied.
     * @return Base URL, http or https.
     */
    public String getNoPrefixBase() {
        return m_noPrefixBase;
    }

    /**
     * Gets the selfContext path. The context path is
     * everything up to where the servlet path starts.
     * @return Context path
     */
    public String getContextPath() {
        return m_contextPath;
    }

    /**
     * Gets the servlet path. 
     * @see #getContextPath
     * @return Servlet path
     */
    public String getServletPath() {
        return m_servletPath;
    }

    /**
     * Gets the full URL for the servlet. 
     * This is uses the selfContext path and servlet path
     * @return Complete URL to the servlet
     */
    public String getCompleteServletPath() {
        return m_completeServletPath;
    }
    /**
     * Gets the full URL for the servlet without any prefix applied. 
     * This is uses the selfContext path and servlet path
     * @return Complete URL to the servlet
     */
    public String getNoPrefixCompleteServletPath() {
        return m_noPrefixCompleteServletPath;
    }

    /**
     * Gets the path info.
     * @return Path info
     */
    public String getPathInfo() {
        return m_pathInfo;
    }

    /**
     * Provides access to the underlying URL object.
     * @return java.net.URL
     */
    public java.net.URL getURL() {
        return m_url;
    }
    
    /**
     * Gets the prefix configured for this URL.
     * @return A string prefix.
     */
    public String getPrefix() {
        return m_prefix;
    }
    
    /**
     * @return true if this URL was configured with a prefix.
     */
    public boolean hasPrefix() {
        return ( m_prefix != null ) && !( m_prefix.equals( "" ) );
    }
    
    /**
     * @return true if prefixed URLs should be fully qualifed with the base portion of this
     * URL. This indicates that relative URLs which match the prefix pattern should be fully
     * qualified on rendering.
     */
    public boolean isFullyQualifingURLsWhenPrefixed()
    {
        // Always false without a prefix, whatever flag was passed to the constructor.
        return hasPrefix() && m_fullyQualifyURLsWhenPrefixed;
    }
    

    
    /**
     * Utility method that sets the prefix without the caller having to create a new instance of {@link WebAppUrl}
     * @param a_prefix - the prefix to apply to defined relative URLs.
     */
    public void setPrefix( String a_prefix )
    {
        // This only replaces an existing prefix. On an instance built without one, the call does
        // nothing. The new value is not HTML-encoded, and m_base is left unchanged.
        if( this.hasPrefix() )
        {
            m_prefix = a_prefix;
            
            if( !m_noPrefixCompleteServletPath.startsWith( m_prefix ) )
            {
                m_completeServletPath = 
                    m_prefix + m_noPrefixCompleteServletPath;
            }
            else
            {
                m_completeServletPath = m_noPrefixCompleteServletPath;
            }
        }
    }

    /**
     * @return true if all URLs should be rendered as absolute URLs.
     */
    public boolean isRenderAbsoluteURLs()
    {
        return m_renderAbsoluteURLs;
    }

    
    public String toString() {
        StringBuilder strBuilder = new StringBuilder(50);
        strBuilder.append( WebAppUrl.class.getName() + ": " );
        strBuilder.append( "m_url: " + m_url );
        strBuilder.append( ", m_base: " + m_base );
        strBuilder.append( ", m_noPrefixBase: " + m_noPrefixBase );
        strBuilder.append( ", m_contextPath: " + m_contextPath );
        strBuilder.append( ", m_servletPath: " + m_servletPath );
        strBuilder.append( ", m_completeServletPath: " + m_completeServletPath );
        strBuilder.append( ", m_noPrefixCompleteServletPath: " + m_noPrefixCompleteServletPath );
        strBuilder.append( ", m_prefix: " + m_prefix );
        strBuilder.append( ", m_pathInfo: " + m_pathInfo );
        strBuilder.append( ", m_fullyQualifyURLs: " + m_fullyQualifyURLsWhenPrefixed );
        strBuilder.append( ", m_renderAbsoluteURLs: " + m_renderAbsoluteURLs );
        return( strBuilder.toString() );
    }
}
