package com.ibm.workplace.wcm.services.pzn;

import com.ibm.portal.um.User;
import com.ibm.websphere.personalization.HttpServletRequestObjectWrapper;
import com.ibm.websphere.personalization.PznPortletRequestObjectInterface;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.obvelix.connect.wmmcomms.UserManagementService;

import java.util.Enumeration;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.jetspeed.portlet.PortletData;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletSettings;

/**
 * represents servlet request coming through the portal
 */
public class WCMPortalServletRequestObjectWrapper
    extends HttpServletRequestObjectWrapper
    implements PznPortletRequestObjectInterface
{    

    /**
     * One helper instance is shared by every wrapper.
     */
    private static final WCMHelper s_wcmHelper = new WCMHelperImpl();
    
    private User m_user = null;

    /**
     * Portlet request (in case we are running on a portlet)
     */
    private PortletRequest m_portletRequest = null;

    private static String SERVLET_RESPONSE = "pzn.HttpServletResponse";
    
    /**
     * Construct a new wrapper object.
     *
     * @param httpServletRequest the servlet request
     * @param httpServletResponse the servlet response
     * @param user the current portal user
     */
    public WCMPortalServletRequestObjectWrapper(HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse, User user)
    {
        super(httpServletRequest);
        m_user = user;
        // Portlet features work only when the servlet request is itself a PortletRequest.
        // Otherwise the portlet methods return null or false, or do nothing.
        if(httpServletRequest instanceof PortletRequest) {
            m_portletRequest = (PortletRequest)httpServletRequest;
        }
        // Side effect on the wrapped request: the response is stored as a request attribute under
        // "pzn.HttpServletResponse", so code holding only the request can reach it. Any earlier
        // value under that key is replaced.
        httpServletRequest.setAttribute(SERVLET_RESPONSE, httpServletResponse);
    }
    
    public Object getPortletAttribute(String key) {
        Object value = null;
        if(m_portletRequest != null) {
            value = m_portletRequest.getAttribute(key);
        }
        return value;
    }
    
    /** 
     * {@inheritDoc}
     */
    public boolean setPortletAttribute(String key, Object value) {
        // Returns true only when the key already held a non-null value before being overwritten.
        // Always false outside a portlet request, where nothing is stored.
        boolean oldattr = false;
        if(m_portletRequest != null) {
            oldattr = m_portletRequest.getAttribute(key) != null;
            m_portletRequest.setAttribute(key,value);
        }
        return oldattr;
        
    }
    
    public void removePortletAttribute(String key) {
        if(m_portletRequest != null) {
            m_portletRequest.removeAttribute(key);
        }
    }
    
    /**
     * {@inheritDoc}
     */
    public Enumeration getPortletAttributeNames() {
        // Outside a portlet request this returns null, not an empty enumeration.
        Enumeration names = null;
        if(m_portletRequest != null) {
            names = m_portletRequest.getAttributeNames();
        }
        return names;
    }

    /**
     * Get the full name of the user.  If the user is not logged in,
     * null will be returned.
     * @return The distinguished name of the user or null.
     */
    public String getPortalUserId()
    {
        // Returns null when no user was given. Otherwise the distinguished name comes from the
        // UserManagementService.
        String id = null;
        if(m_user!=null) {
            UserManagementService um = WCMServiceManager.getService(UserManagementService.class);
            id = um.getPrincipalDN(m_user);
        }
        return id;
    }

    /**
     * Get the current portal user object
     * @return Portal user object 
     */
    public Object getPortalUserObject()
    {
        return m_user;
    }
    
    /**
     * {@inheritDoc}
     */
    public Object getPortletSetting(String key) {
        Object value = null;
        if(m_portletRequest == null) {
            return value;
        }
        PortletData portletData = m_portletRequest.getData();
        
        // Portlet data takes precedence. Settings are read only when the data object itself is
        // null, not when the data lacks the key.
        if(portletData != null) {
            value = portletData.getAttribute(key);
        }
        else {
            PortletSettings portletSettings = m_portletRequest.getPortletSettings();
            if (portletSettings != null)
                value = portletSettings.getAttribute(key);
        }
        return value;
    }
    
    public WCMHelper getWCMHelper()
    {
        return s_wcmHelper;
    }
}
