package com.ibm.workplace.wpadapter;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.PageContext;

import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;

/**
 * The host functions the portal tags and renderers need: the portlet objects of a page, portal
 * URLs, and the URLs of resources and icons. WpApiAdapterSelector picks the one for the portal
 * the code runs in.
 */
public interface WpApiAdapter
{
    public PortletRequest getPortletRequest(PageContext pageContext);

    public PortletResponse getPortletResponse(PageContext pageContext);

    public PortletConfig getPortletConfig(PageContext pageContext);

    /**
     * The configuration of the portlet being rendered, or null where no page is at hand.
     */
    public PortletConfig getPortletConfig();

    public HttpServletRequest getHttpServletRequest(PortletRequest request);

    public HttpServletResponse getHttpServletResponse(PortletResponse response);

    /**
     * A URL to the calling portlet itself, in the given window state, with the query data.
     */
    public String createSelfPortletUrl(PortletConfig config, PortletRequest request, PortletResponse response,
            String portletState, boolean newWindow, Map queryData);

    /**
     * A URL to a content node (page) of the portal and, within it, a composition node.
     */
    public String createUrl(HttpServletRequest request, HttpServletResponse response, String contentNode,
            String compositionNode, String portletState, String pacCheck, boolean newWindow,
            boolean setRequestId, Map queryData);

    public String getResourceUrl(HttpServletRequest request, HttpServletResponse response, String resourceName);

    public String getIconUrl(HttpServletRequest request, HttpServletResponse response, String iconName);
}
