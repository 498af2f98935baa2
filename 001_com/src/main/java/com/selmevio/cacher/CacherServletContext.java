package com.selmevio.cacher;

import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.business.ServletContext;
import com.obvelix.connect.wmmcomms.PrincipalInformation;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Cacher servlet context.
 */
public class CacherServletContext extends ServletContext
{
    // Private attributes...

    /** The fake path info. */
    private String m_pathInfo = null;

    /** The fake servlet path. */
    private String m_servletPath = null;

    /** The context path. */
    private String m_contextPath = null;

    /** The log. */
    private static Logger s_log = WCMLogger
        .getLogger(CacherServletContext.class);

    // Public constructors...

    /**
     * Construct a new CacherServletContext instance using the supplied
     * information.
     * 
     * @param pathInfo The path info.
     * @param requestUri the request URI to fake.
     * @param servletPath the servlet path.
     * @param user the user to run as.
     */
    public CacherServletContext(String pathInfo, String requestUri,
        String servletPath, PrincipalInformation user)
    {
        m_pathInfo = pathInfo;
        m_servletPath = servletPath;

        setRequestURIString(requestUri);
        setUser(user);

        // Must run after the fields and the request URI are set, since it reads both the request
        // URI and the servlet path.
        configureContextPath();
    }

    /**
     * Construct a new CacherServletContext instance using the supplied
     * servlet context as a template.
     * 
     * @param context the servlet context.
     */
    public CacherServletContext(ServletContext context)
    {
        m_pathInfo = context.getPathInfo();
        m_servletPath = context.getPath();

        setRequestURIString(context.getRequestURIString());
        setUser(context.getUser());

        // Same order as the other constructor: the context path is derived only after the URI and
        // servlet path are copied.
        configureContextPath();
    }

    // Private methods...

    /**
     * Configure the context path.
     */
    private void configureContextPath()
    {
        try
        {
            URL url = new URL(getRequestURIString());
            String path = url.getPath();

            // getPath() is the overridden getter, so m_servletPath must already be set before this
            // runs. The path info is left out of the search when the path ends with it, and the
            // last match before it is used, so a servlet path that also appears earlier in the URI
            // does not cut the context path short. An empty servlet path matches at the end of the
            // searched part.
            int searchEnd = path.length();
            if (m_pathInfo != null && path.endsWith(m_pathInfo))
            {
                searchEnd -= m_pathInfo.length();
            }
            int servletIndex = path.substring(0, searchEnd).lastIndexOf(getPath());

            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.log(Level.FINEST, "Configuring context path: path="
                    + path + " / servletIndex=" + servletIndex);
            }

            if (servletIndex < 0)
            {
                m_contextPath = path;
            }
            else
            {
                // Example: a request URI whose path is /wps/wcm/connect/x with servlet path
                // /connect gives index 8 and context path /wps/wcm.
                m_contextPath = path.substring(0, servletIndex);
            }
        }
        catch (MalformedURLException exception)
        {
            // A malformed request URI gives an empty context path instead of propagating out of
            // the constructor.
            m_contextPath = "";
        }

        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.log(Level.FINEST, "Set m_contextPath=" + m_contextPath);
        }
    }

    // Public methods...

    /**
     * Get the path info.
     * 
     * @return The path info.
     * 
     * @see com.obvelix.connect.business.ServletContext#getPathInfo()
     */
    @Override
    public String getPathInfo()
    {
        return m_pathInfo;
    }

    /**
     * Get the servlet path.
     * 
     * @return The servlet path.
     * 
     * @see com.obvelix.connect.business.ServletContext#getPath()
     */
    @Override
    public String getPath()
    {
        return m_servletPath;
    }

    /**
     * Gets the portion of the request URI that precedes the servlet path.
     * Returns the whole URI path if the servlet path is not found, or ""
     * if the request URI is malformed.
     * 
     * @return A String specifying the context path of the request.
     * 
     * @see com.obvelix.connect.business.ServletContext#getContextPath()
     */
    @Override
    public String getContextPath()
    {
        return m_contextPath;
    }
}
