package com.ibm.workplace.wcm.app.ui.portlet;

import com.selmevio.pluto.renderer.RenderContext;
import com.selmevio.pluto.renderer.UrlResolver;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.pc.std.core.PortletUtils;

import javax.portlet.PortletRequest;
import javax.portlet.PortletResponse;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Static helpers that find the JSR or legacy portlet request and response behind a servlet request
 * or render context. They also build servlet wrappers around a portlet request and response so
 * servlet code can see portlet data.
 */
public class PortletContextUtils {
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(PortletContextUtils.class);
    private static final String CSA_WSRP_INVOCATION = "com.ibm.portal.wsrp.invocation.via.rest.proxy";

    /**
     * Indicates whether the specified request was made to JSR representations of the portlet.
     * 
     * @param request The request which was made to the portlet.
     * 
     * @return True if the request is in a JSR representation of the portlet.
     */
    public static boolean isJSRContentViewerPortlet(ServletRequest request) {
        // Returns true only when a JSR portlet request is found and it carries a "UrlResolver"
        // attribute. A JSR request without that attribute gives false.
        return (getJSRUrlResolver(request) != null);
    }

    /**
     * Indicates whether the specified request was made to a JSR portlet.
     * 
     * @param request The request which was made to the portlet.
     * 
     * @return True if the request was made to a JSR portlet.
     */
    public static boolean isStandardPortlet(ServletRequest request) {
        return (getJSRPortletRequest(request) != null);
    }

    /**
     * Returns the URL resolver for the specified request, if it is available.
     * 
     * @param request The request to a portlet.
     * 
     * @return The URL resolver for the specified request, or null if it is not available.
     */
    public static UrlResolver getJSRUrlResolver(ServletRequest request) {
        UrlResolver urlResolver = null;
        PortletRequest portletRequest = getJSRPortletRequest(request);
        if (portletRequest != null) {
            // The cast throws ClassCastException if the attribute holds something other than a
            // UrlResolver.
            urlResolver = (UrlResolver) portletRequest.getAttribute("UrlResolver");
        }
        return urlResolver;
    }

    /**
     * Returns a JSR portlet request for a portlet request.
     * 
     * @param request The request to a portlet.
     * 
     * @return The specified request as a JSR portlet request, or null if it is not available.
     */
    public static PortletRequest getJSRPortletRequest(ServletRequest request) {
        PortletRequest portletRequest = null;
        if (request != null) {
            // The attribute is checked first. setServletRequest below stores it on wrappers built
            // here. The request object itself is used only when the attribute is absent or is not
            // a PortletRequest.
            Object attr = request.getAttribute("javax.portlet.request");
            if (attr instanceof PortletRequest) {
                portletRequest = (PortletRequest) attr;
            }
            else {
                if (request instanceof PortletRequest) {
                    portletRequest = (PortletRequest) request;
                }
            }
        }
        return portletRequest;
    }

    /**
     * Returns a legacy portlet request for a portlet request.
     * 
     * @param request The request to a portlet.
     * 
     * @return The specified request as a legacy portlet request, or null if it is not available.
     */
    public static org.apache.jetspeed.portlet.PortletRequest getLegacyPortletRequest(ServletRequest request) {
        org.apache.jetspeed.portlet.PortletRequest result = null;
        if (request != null) {
            // This is the reverse of the JSR lookup: here the request object wins over any
            // attribute.
            if (request instanceof org.apache.jetspeed.portlet.PortletRequest) {
                result = (org.apache.jetspeed.portlet.PortletRequest) request;
            }
            else {
                // A non-null "portletRequest" blocks the fallback to "javax.portlet.request". If
                // it holds a non-legacy object, the result is null.
                Object attr = request.getAttribute("portletRequest");
                if (attr == null) {
                    attr = request.getAttribute("javax.portlet.request");
                }
                if (attr instanceof org.apache.jetspeed.portlet.PortletRequest) {
                    result = (org.apache.jetspeed.portlet.PortletRequest) attr;
                }
            }
        }
        return result;
    }

    /**
     * Returns a JSR portlet response for a portlet request.
     * 
     * @param request The request to a portlet.
     * 
     * @return The JSR portlet response for the specified request, or null if it is not available.
     */
    public static PortletResponse getJSRPortletResponse(ServletRequest request) {
        PortletResponse result = null;
        if (request != null) {
            // Only the attribute is consulted; the request object itself is never tested.
            Object attr = request.getAttribute("javax.portlet.response");
            if (attr instanceof PortletResponse) {
                result = (PortletResponse) attr;
            }
        }
        return result;
    }

    /**
     * Returns a legacy portlet response for a portlet request.
     * 
     * @param request The request to a portlet.
     * 
     * @return The legacy portlet response for the specified request, or null if it is not available.
     */
    public static org.apache.jetspeed.portlet.PortletResponse getLegacyPortletResponse(ServletRequest request) {
        org.apache.jetspeed.portlet.PortletResponse result = null;
        if (request != null) {
            // Same rule as getLegacyPortletRequest: a non-null "portletResponse" of the wrong type
            // gives null without trying the fallback.
            Object attr = request.getAttribute("portletResponse");
            if (attr == null) {
                attr = request.getAttribute("javax.portlet.response");
            }
            if (attr instanceof org.apache.jetspeed.portlet.PortletResponse) {
                result = (org.apache.jetspeed.portlet.PortletResponse) attr;
            }
        }
        return result;
    }

    /**
     * Indicates whether the request is via WSRP or not.
     * 
     * @param sp The request object to test
     * 
     * @return True if it is remote request (WSRP)
     */
    public static boolean isWSRP(PortletRequest sp) {
        // sp must not be null. The CSA2 check runs only when the WSRP invocation property is
        // present, because of the short-circuit in the expression below.
        boolean isLogging = LOGGER.isLogging(111);
        if (isLogging) {
            LOGGER.entry(111, "isWSRP", new Object[] { sp });
        }

        // A WSRP invocation made through the REST proxy (CSA2) is not treated as WSRP
        boolean isWSRP = (sp.getProperty("com.ibm.portal.wsrp.invocation") != null) && (!isCSA2(sp));

        if (isLogging) {
            LOGGER.exit(111, "isWSRP", isWSRP);
        }

        return isWSRP;
    }

    /**
     * Returns whether this is a Web Service for Remote Portlet (WSRP) request made via a REST API proxy, such as CSA2
     * 
     * @param sp the request to the portlet/REST API
     * @return whether the request is an CSA2/Proxy WSRP request
     */
    public static boolean isCSA2(PortletRequest sp) {
        boolean isLogging = LOGGER.isLogging(111);
        if (isLogging) {
            LOGGER.entry(111, "isCSA2", new Object[] { sp });
        }

        // The marker is read from the portal's underlying HTTP request, not from the portlet
        // request.
        HttpServletRequest request = PortletUtils.getInternalRequest(sp).getHttpServletRequest();
        boolean isCSA = null != request.getAttribute(CSA_WSRP_INVOCATION);
        if (isLogging) {
            LOGGER.exit(111, "isCSA2", isCSA);
        }

        return isCSA;
    }

    /**
     * Retrieve servlet request wrapper from the request.
     * 
     * @param request The portlet request.
     * @param response The portlet response.
     */
    public static HttpServletRequest getHttpServletRequestWrapper(PortletRequest request, PortletResponse response) {
        boolean isLogging = LOGGER.isLogging(111);
        if (isLogging) {
            LOGGER.entry(111, "getHttpServletRequestWrapper", new Object[] { request, response });
        }

        HttpServletRequest servletRequest = null;
        // setServletRequest caches the wrapper on the portlet request under this name. Repeated
        // calls for one portlet request therefore reuse it instead of nesting new wrappers. The
        // cast fails if the attribute holds a non-HttpServletRequest.
        HttpServletRequest origServletRequest = (HttpServletRequest) request.getAttribute("include.servletrequest");
        if (origServletRequest != null) {
            if (isLogging) {
                LOGGER.text(112, "getHttpServletRequestWrapper", "found included request {0}",
                        new Object[] { origServletRequest });
            }
            // A wrapper built by this class is reused as is. Any other included request is
            // wrapped, so parameter and attribute lookups fall back to the portal request.
            if (origServletRequest instanceof PortletServletRequestWrapper) {
                servletRequest = origServletRequest;
            }
            else {
                servletRequest = new PortletServletRequestWrapper(origServletRequest, request);
            }
        }
        else {
            servletRequest = new PortletServletRequestWrapper(request);
        }

        // make portlet attributes consistent for servlet
        setServletRequest(servletRequest, request, response);

        if (isLogging) {
            LOGGER.exit(111, "getHttpServletRequestWrapper", servletRequest);
        }
        return servletRequest;
    }

    /**
     * Links the two objects both ways. The wrapper exposes the portlet request and response under
     * the standard JSR names, which is what getJSRPortletRequest looks for. The portlet request
     * caches the wrapper for the next call. This runs even when a cached wrapper was reused, so
     * the response attribute always holds the latest response.
     */
    private static void setServletRequest(HttpServletRequest servletRequest, PortletRequest oldPortletRequest,
                                          PortletResponse portletResponse) {
        servletRequest.setAttribute("javax.portlet.request", oldPortletRequest);
        servletRequest.setAttribute("javax.portlet.response", portletResponse);
        oldPortletRequest.setAttribute("include.servletrequest", servletRequest);
    }

    /**
     * Retrieve servlet response wrapper from the request.
     * 
     * @param request The portlet request.
     * @param response The portlet response.
     */
    public static HttpServletResponse getHttpServletResponseWrapper(PortletRequest request, PortletResponse response) {
        boolean isLogging = LOGGER.isLogging(111);
        if (isLogging) {
            LOGGER.entry(111, "getHttpServletResponseWrapper", new Object[] { request, response });
        }

        HttpServletResponse servletResponse = null;
        // Same caching scheme as the request wrapper, under "include.servletresponse". A foreign
        // included response is wrapped by itself, without the portlet request or response.
        HttpServletResponse origServletResponse = (HttpServletResponse) request.getAttribute("include.servletresponse");
        if (origServletResponse != null) {
            if (isLogging) {
                LOGGER.text(112, "getHttpServletResponseWrapper", "found included response {0}",
                        new Object[] { origServletResponse });
            }
            if (origServletResponse instanceof PortletServletResponseWrapper) {
                servletResponse = origServletResponse;
            }
            else {
                servletResponse = new PortletServletResponseWrapper(origServletResponse);
            }
        }
        else {
            servletResponse = new PortletServletResponseWrapper(request, response);
        }

        // Stored even when the cached wrapper was reused, so later calls return this same object.
        request.setAttribute("include.servletresponse", servletResponse);
        if (isLogging) {
            LOGGER.exit(111, "getHttpServletResponseWrapper", servletResponse);
        }
        return servletResponse;
    }

    /**
     * True when the request is, or carries, a JSR or legacy portlet request. A null request gives
     * false.
     */
    public static boolean isPortletRequest(ServletRequest request) {
        boolean isLogging = LOGGER.isLogging(111);
        if (isLogging) {
            LOGGER.entry(111, "isPortletRequest", new Object[] { request });
        }

        boolean isPortletRequest = false;
        if (request != null) {
            // First check for the JSR portlet request
            if (getJSRPortletRequest(request) != null) {
                isPortletRequest = true;
            }
            else if (request instanceof org.apache.jetspeed.portlet.PortletRequest
                            || request.getAttribute("portletRequest") != null
                            || request.getAttribute("javax.portlet.request") != null) {
                // If the JSR request is not available then check for the legacy portlet requests.
                isPortletRequest = true;
            }
        }

        if (isLogging) {
            LOGGER.exit(111, "isPortletRequest", isPortletRequest);
        }
        return isPortletRequest;
    }

    public static ServletRequest getServletRequest(RenderContext rc) {
        boolean isLogging = LOGGER.isLogging(111);
        if (isLogging) {
            LOGGER.entry(111, "getServletRequest", new Object[] { rc });
        }

        // A portlet request held by the render context always wins. The HTTP request is consulted
        // only when there is none, and the result is null if both are absent.
        Object servletRequest = rc.getPortletRequest();
        if (servletRequest == null) {
            // rc.getServletContext() must be non-null on this path.
            servletRequest = rc.getServletContext().getHttpServletRequest();
            if (servletRequest != null) {
                // Prefer the legacy portlet request if one is available.
                org.apache.jetspeed.portlet.PortletRequest portletRequest = PortletContextUtils.getLegacyPortletRequest((ServletRequest) servletRequest);
                if (portletRequest != null) {
                    servletRequest = portletRequest;
                }
            }
        }

        if (isLogging) {
            LOGGER.exit(111, "getServletRequest", servletRequest);
        }
        return (ServletRequest) servletRequest;
    }

    public static ServletResponse getServletResponse(RenderContext rc) {
        boolean isLogging = LOGGER.isLogging(111);
        if (isLogging) {
            LOGGER.entry(111, "getServletResponse", new Object[] { rc });
        }

        Object servletResponse = rc.getPortletResponse();
        if (servletResponse == null) {
            servletResponse = rc.getServletContext().getHttpServletResponse();
            // This may return the render context's portlet request rather than the HTTP request.
            // The legacy response attributes are then looked up on that object.
            ServletRequest servletRequest = PortletContextUtils.getServletRequest(rc);
            if ((servletRequest != null)) {
                // A response that already is a legacy portlet response is kept. Otherwise a legacy
                // response found in the request attributes replaces it. If none is found, the
                // plain HTTP response, possibly null, is returned.
                if ((servletResponse == null) || !(servletResponse instanceof org.apache.jetspeed.portlet.PortletResponse)) {
                    // Prefer the legacy portlet response if one is available.
                    org.apache.jetspeed.portlet.PortletResponse portletResponse = PortletContextUtils.getLegacyPortletResponse(servletRequest);
                    if (portletResponse != null) {
                        servletResponse = portletResponse;
                    }
                }
            }
        }

        if (isLogging) {
            LOGGER.exit(111, "getServletResponse", servletResponse);
        }
        return (ServletResponse) servletResponse;
    }
}
