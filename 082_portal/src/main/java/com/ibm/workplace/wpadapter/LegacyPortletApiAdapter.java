/*
 * Finds the portlet objects of a JSP page and builds portal URLs by joining strings. Request and
 * response lookups first try the page's own objects as portlet types, then fall back to request
 * attributes. The config comes only from its attribute. Each URL builder starts from the context
 * path or the request URI, adds a query string built by query, and passes the result through
 * response.encodeURL. The servlet getters return their argument unchanged. This compiles only
 * because PortletRequest and PortletResponse here are subtypes of the servlet types.
 */
package com.ibm.workplace.wpadapter;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.PageContext;

import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;

/**
 * WpApiAdapter over the portal's legacy portlet API. In its JSPs the page's request and response
 * are the portlet's own, or are found in the request attributes javax.portlet.request,
 * javax.portlet.response and javax.portlet.config. A portal URL is the portal's context path
 * followed by the node names; the window state and query data go into its query string.
 */
class LegacyPortletApiAdapter implements WpApiAdapter
{
    public PortletRequest getPortletRequest(PageContext pageContext)
    {
        // The page's own request wins. Otherwise the attribute is returned, which is null when
        // missing; a value of another type throws ClassCastException.
        if (pageContext.getRequest() instanceof PortletRequest)
            return (PortletRequest) pageContext.getRequest();
        return (PortletRequest) pageContext.getRequest().getAttribute("javax.portlet.request");
    }

    public PortletResponse getPortletResponse(PageContext pageContext)
    {
        // The fallback reads the response from the request's attributes, since the page response
        // has none.
        if (pageContext.getResponse() instanceof PortletResponse)
            return (PortletResponse) pageContext.getResponse();
        return (PortletResponse) pageContext.getRequest().getAttribute("javax.portlet.response");
    }

    public PortletConfig getPortletConfig(PageContext pageContext)
    {
        // Null when the page request carries no config attribute.
        return (PortletConfig) pageContext.getRequest().getAttribute("javax.portlet.config");
    }

    public PortletConfig getPortletConfig()
    {
        // With no page, no config can be found, so this always returns null.
        return null;
    }

    public HttpServletRequest getHttpServletRequest(PortletRequest request)
    {
        // No wrapping: the portlet request is returned as itself.
        return request;
    }

    public HttpServletResponse getHttpServletResponse(PortletResponse response)
    {
        return response;
    }

    public String createSelfPortletUrl(PortletConfig config, PortletRequest request, PortletResponse response,
            String portletState, boolean newWindow, Map queryData)
    {
        // The current request URI plus the query. For example, URI "/portal/page", state
        // "maximized" and no data give "/portal/page?windowState=maximized".
        return response.encodeURL(request.getRequestURI() + query(portletState, queryData));
    }

    public String createUrl(HttpServletRequest request, HttpServletResponse response, String contentNode,
            String compositionNode, String portletState, String pacCheck, boolean newWindow,
            boolean setRequestId, Map queryData)
    {
        // Each non-null node adds one path segment. Context "/wps", content "home" and composition
        // "news" give "/wps/home/news"; both nodes null leave only the context path.
        StringBuffer url = new StringBuffer(request.getContextPath());
        if (contentNode != null)
            url.append('/').append(contentNode);
        if (compositionNode != null)
            url.append('/').append(compositionNode);
        return response.encodeURL(url.append(query(portletState, queryData)).toString());
    }

    public String getResourceUrl(HttpServletRequest request, HttpServletResponse response, String resourceName)
    {
        // A slash is added only when the name lacks one, so "img/a.gif" and "/img/a.gif" both give
        // "/wps/img/a.gif". A null name throws NullPointerException.
        return response.encodeURL(request.getContextPath() + (resourceName.startsWith("/") ? "" : "/") + resourceName);
    }

    public String getIconUrl(HttpServletRequest request, HttpServletResponse response, String iconName)
    {
        // Icon names are taken relative to "images/", so "x.gif" becomes "<context>/images/x.gif".
        return getResourceUrl(request, response, "images/" + iconName);
    }

    /**
     * The query string of the window state and the query data, in the order of their names.
     */
    private static String query(String portletState, Map queryData)
    {
        // TreeMap orders the names so the output is repeatable; keys must be mutually comparable
        // or putAll throws ClassCastException. The state is put after the data, so it replaces any
        // "windowState" entry in the data.
        Map params = new TreeMap();
        if (queryData != null)
            params.putAll(queryData);
        if (portletState != null)
            params.put("windowState", portletState);
        StringBuffer query = new StringBuffer();
        // The first pair gets '?' and later ones '&'; an empty map yields "". For example, {b=2,
        // a="x y"} with state "normal" gives "?a=x+y&b=2&windowState=normal". A null value is
        // written as the text "null".
        for (Iterator it = params.entrySet().iterator(); it.hasNext();)
        {
            Map.Entry e = (Map.Entry) it.next();
            query.append(query.length() == 0 ? '?' : '&')
                 .append(URLEncoder.encode(String.valueOf(e.getKey()), StandardCharsets.UTF_8)).append('=')
                 .append(URLEncoder.encode(String.valueOf(e.getValue()), StandardCharsets.UTF_8));
        }
        return query.toString();
    }
}
