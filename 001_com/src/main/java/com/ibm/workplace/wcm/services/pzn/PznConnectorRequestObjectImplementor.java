package com.ibm.workplace.wcm.services.pzn;

import com.ibm.websphere.personalization.PznRequestObjectInterface;
import com.ibm.websphere.personalization.resources.ResourceContext;
import com.ibm.workplace.wcm.util.language.LocaleUtils;
import com.obvelix.connect.business.ServletContext;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * A PznRequestObjectInterface implementation that keeps copies of the request
 * data and delegates session attributes to an HttpSession.
 */
public class PznConnectorRequestObjectImplementor implements
        PznRequestObjectInterface
{
    /**
     * The request attributes
     */
    protected Hashtable<String, Object> m_requestObject = new Hashtable<String, Object>();

    /**
     * The keys are request parameter names and the values are the parameters
     */
    protected Hashtable<String, String[]> m_requestParameters = new Hashtable<String, String[]>();

    /**
     * The session data.
     */
    protected HttpSession m_session = null;

    /**
     * The stored cookies.
     */
    protected Vector<Cookie> m_cookieStore = new Vector<Cookie>();

    /**
     * The remote user.
     */
    protected String m_remoteUser = null;

    /**
     * The remote host.
     */
    protected String m_remoteHost = null;

    /**
     * The server name.
     */
    protected String m_serverName = null;

    /**
     * The locale.
     */
    protected Locale m_locale = null;

    /**
     * The context path.
     */
    protected String m_contextPath = null;

    /**
     * The User Principal.
     */
    protected String m_principal = null;

    /**
     * Constructor for outside rc reqs
     */
    public PznConnectorRequestObjectImplementor()
    {
        super();

        m_session = null;

        m_remoteUser = null;
        m_remoteHost = null;
        m_serverName = null;
        // The no-arg form has no session, so session reads return null and session writes are
        // dropped. The locale is fixed to en_US, the context path and principal stay null, and
        // there are no parameters.
        m_locale = new Locale("en", "US"); //$NON-NLS-1$ //$NON-NLS-2$

    }

    /**
     * Constructor
     * 
     * @param pPrc The portal request context.
     * @param pSession The HttpSession.
     */
    public PznConnectorRequestObjectImplementor(ServletContext pPrc,
            HttpSession pSession)
    {

        super();

        // pSession may be null. In that case every session operation on this object does nothing.
        if (pSession != null)
        {
            m_session = pSession;
        }
        else
        {
            m_session = null;
        }

        HttpServletRequest req = pPrc
                .getHttpServletRequest();

        // Parameters are copied into this object, so setRequestParameter later changes only the
        // copy, never the servlet request.
        copyServletRequestParameters(req);

        setServerName(req.getServerName());
        setRemoteHost(req.getRemoteHost());
        setRemoteUser(req.getRemoteUser());
        setContextPath(pPrc.getContextPath());
        // make a clone of the Locale because the base locale may be shared
        setLocale((Locale) LocaleUtils.getSupportedLocale(req).clone());

        // Only the principal's name is kept, not the Principal object.
        if (req.getUserPrincipal() != null)
        {
            setUserPrincipal(req.getUserPrincipal().getName());
        }

    }

    /**
     * Copies all request parameters from the specified HttpServletRequest.
     * 
     * @param req the request
     */
    protected void copyServletRequestParameters(HttpServletRequest req)
    {
        Enumeration e = req.getParameterNames();
        while (e.hasMoreElements())
        {
            String name = (String) e.nextElement();
            String[] origValues = req.getParameterValues(name);
            String[] values = null;

            if (origValues != null)
            {
                // Copied element by element, so changes to the stored array never reach the
                // container's array.
                values = new String[origValues.length];

                for (int i = 0; i < origValues.length; i++)
                {
                    values[i] = origValues[i];
                }
            }

            m_requestParameters.put(name, values);
        }
    }

    /**
     * Get the value of a request attribute
     * 
     * @param pKey String key for the attribute
     * @return value associated with the attribute, null if key was not defined.
     */
    public Object getRequestAttribute(String pKey)
    {

        // Attributes live only in this object, not in the servlet request.
        return m_requestObject.get(pKey);
    }

    /**
     * Sets the value of a request attribute
     * 
     * @param pKey String key for the attribute
     * @param pValue Value for the attribute
     */
    public void setRequestAttribute(String pKey, Object pValue)
    {

        // Hashtable throws NullPointerException for a null key or value. Use
        // removeRequestAttribute to clear an entry.
        m_requestObject.put(pKey, pValue);

    }

    /**
     * Removes the request object with the specified key.
     * 
     * @param key the key of the request object to be removed
     */
    public void removeRequestAttribute(String key)
    {
        m_requestObject.remove(key);
    }

    /**
     * Returns an Enumeration of the request attribute names for this request.
     * 
     * @return enumeration
     */
    public Enumeration<String> getRequestAttributeNames()
    {
        return m_requestObject.keys();
    }

    /**
     * Gets a String representing request parameter associated with the provided
     * name
     * 
     * @param pName
     * @return The first String found associated with pName, if not found, null.
     */
    public String getRequestParameter(String pName)
    {
        String[] values = m_requestParameters.get(pName);

        if (values != null)
        {
            // Returns only the first value. Use getRequestParameterValues to get the rest.
            return values[0];
        }

        return null;
    }

    /**
     * Sets the value of a single named request parameter
     * 
     * @param name the name of the parameter
     * @param value the value of the parameter
     */
    public boolean setRequestParameter(String name, String value)
    {
        String[] values =
        { value };

        // Replaces any earlier values for this name with a single-element array.
        m_requestParameters.put(name, values);

        return true;
    }

    /**
     * Returns an Enumeration of String objects containing all of the parameter
     * names in this request.
     * 
     * @return The Enumeration object that contains all of the parameter names.
     */
    public Enumeration<String> getRequestParameterNames()
    {

        return m_requestParameters.keys();
    }

    /**
     * Returns an array of String objects containing all, or null, of the
     * parameter values for the specified parameter name.
     * 
     * @param pKey The key to a String-valued parameter.
     * @return The array of String objects, or null if the key wasn't found.
     */
    public String[] getRequestParameterValues(String pKey)
    {
        // Returns the stored array itself, so a caller's changes to it show up in later reads.
        return m_requestParameters.get(pKey);
    }

    /**
     * Sets the value of a set of parameters for a single name
     * 
     * @param name the name of the parameter
     * @param values the value of the parameters
     */
    public boolean setRequestParameterValues(String name, String[] values)
    {
        m_requestParameters.put(name, values);

        return true;
    }

    /**
     * Return the object bound with the specified name in this session, or null
     * if no object is bound under the name.
     * 
     * @param pKey The name of an attribute to return.
     * @return The attribute, or null if no value was found.
     */
    public Object getSessionAttribute(String pKey)
    {

        if (m_session != null)
        {
            return m_session.getAttribute(pKey);
        }

        return null;
    }

    /**
     * Sets the value of a session attribute. Null values are ignored.
     * 
     * @param pKey String key for the attribute
     * @param inObject Value for the attribute
     */
    public boolean setSessionAttribute(String pKey, Object inObject)
    {

        // A null value is ignored rather than removing the attribute; use removeSessionAttribute
        // to clear it. Returns true even when nothing was stored.
        if ((m_session != null) && (inObject != null))
        {
            m_session.setAttribute(pKey, inObject);
        }

        return true;
    }

    /**
     * Remove the object bound with the specified name in this session.
     * 
     * @param inAttribute
     */
    public void removeSessionAttribute(String inAttribute)
    {
        if (m_session != null)
        {
            m_session.removeAttribute(inAttribute);
        }
    }

    /**
     * Returns the names of the attributes available in this session.
     * 
     * @return Returns an Enumeration of String objects, one for each name of a
     *         session attribute.
     */
    public Enumeration<String> getSessionAttributeNames()
    {
        if (m_session != null)
        {
            return m_session.getAttributeNames();
        }

        // Returns an empty enumeration, never null, when there is no session.
        Vector<String> v = new Vector<String>();
        return v.elements();
    }

    /**
     * Gets the remote user name.
     * 
     * @return Returns the remote user.
     */
    public String getRemoteUser()
    {
        return m_remoteUser;
    }

    /**
     * Sets the remote user name.
     * 
     * @param remoteUser The remote user to set.
     */
    public boolean setRemoteUser(String remoteUser)
    {
        m_remoteUser = remoteUser;
        return true;
    }

    /**
     * Gets the Locale.
     * 
     * @return Returns the locale.
     */
    public Locale getLocale()
    {
        return m_locale;
    }

    /**
     * Sets the Locale.
     * 
     * @param locale The Locale to set.
     */
    public boolean setLocale(Locale locale)
    {
        m_locale = locale;
        return true;
    }

    /**
     * Returns the context path.
     * 
     * @return The context path.
     */
    public String getContextPath()
    {
        return m_contextPath;
    }

    /**
     * Sets the context path.
     * 
     * @param path The context path.
     */
    public boolean setContextPath(String path)
    {
        m_contextPath = path;
        return true;
    }

    /**
     * Gets the remote host name.
     * 
     * @return Returns the remote host.
     */
    public String getRemoteHost()
    {
        return m_remoteHost;
    }

    /**
     * Sets the remote host name.
     * 
     * @param remoteHost The remote host to set.
     */
    public boolean setRemoteHost(String remoteHost)
    {
        m_remoteHost = remoteHost;
        return true;
    }

    /**
     * Gets the server name.
     * 
     * @return Returns the server name.
     */
    public String getServerName()
    {
        return m_serverName;
    }

    /**
     * Sets the server name.
     * 
     * @param serverName Sets the server name.
     */
    public boolean setServerName(String serverName)
    {
        m_serverName = serverName;
        return true;
    }

    /**
     * Returns the stored cookies
     * 
     * @return cookie
     */
    public Cookie[] getCookies()
    {
        // Returns a new array on each call, in the order the cookies were added. Cookies with
        // duplicate names are all kept.
        return m_cookieStore
                .toArray(new Cookie[m_cookieStore.size()]);
    }

    /**
     * Adds a cookie to the cookie store
     * 
     * @param cookie The Cookie to add
     * @return boolean success
     */
    public boolean addCookie(Cookie cookie)
    {
        m_cookieStore.add(cookie);
        return true;
    }

    /**
     * Retrieves a Cookie specified by name, or null if no cookie is found. Only
     * cookies added with addCookie are returned.
     * 
     * @param name specifies the cookie to return
     */
    public Cookie getCookie(String name)
    {
        Cookie[] cookies = getCookies();

        if (cookies != null)
        {
            for (int i = 0; i < cookies.length; i++)
            {
                // The comparison is case-sensitive. When several cookies share a name, the first
                // one added wins.
                if (cookies[i].getName().equals(name))
                {
                    return cookies[i];
                }
            }
        }

        return null;
    }

    /**
     * Returns the resource context stored in the session
     */
    public ResourceContext getResourceContext()
    {
        // Returns null when there is no session or no value under this key. A value of another
        // type throws ClassCastException.
        return (ResourceContext) getSessionAttribute(
                "pzn.resource.context");
    }

    /**
     * Getter for user principal attribute.
     */
    public String getUserPrincipal()
    {
        return m_principal;
    }

    /**
     * Setter for user principal attribute.
     * 
     * @param principal
     * @return true
     */
    public boolean setUserPrincipal(String principal)
    {
        m_principal = principal;
        return true;
    }
}
