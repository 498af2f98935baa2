package com.ibm.workplace.util.portal.taglib;

import com.ibm.portal.URL;
import com.ibm.workplace.wpadapter.WpApiAdapter;
import com.ibm.workplace.wpadapter.WpApiAdapterSelector;

import java.io.IOException;
import java.io.Writer;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.VariableInfo;

import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;

/**
 * Exposes a generated portal URL to the tag body as page attribute "wpsURL". Nested UrlParamTags
 * add query parameters and regenerate it.
 */
public class UrlGenerationTag extends LwpTag 
{

    private String _composition;
    private String _control;
    private String _portletState;
    private String _portletMode;
    private String _pacCheck;
    private boolean _setRequestId = false;
    private boolean _newWindow = false;
    private Map _queryData = null;

    /** variable name constant */
    public static final String WPS_URL = "wpsURL";

    /** portlet setting marking a remote portlet */
    private static final String REMOTE_PORTLET = "wsrp_remote_portlet";

    /** Adapter instance for host functions */
    private static final WpApiAdapter s_adapter = WpApiAdapterSelector.get();

    /**
     * Constructor for UrlGenerationTag.
     */
    public UrlGenerationTag()
    {
         super();
    }

    public int doStartTagImpl() throws LwpTagException 
    {
        // A null URL skips the body and sets no attribute.
        _queryData = null;
        String url = getUrl();

        if (url != null) {
            PortletResponse response = s_adapter.getPortletResponse(pageContext);
            PortletRequest request  = s_adapter.getPortletRequest(pageContext);
            String this_url;
            // The URL is made absolute only for a new-window URL in a portlet whose remote setting
            // is exactly "true". Otherwise the response encodes it.
            if (_newWindow && "true".equals(request.getPortletSettings().getAttribute(
                    REMOTE_PORTLET))) {
                this_url = makeAbsolute(url);
            } else {
                this_url = response.encodeURL(url);
            }
            SimpleUrl urlObj = new SimpleUrl();
            urlObj.setUrl(this_url);
            pageContext.setAttribute(WPS_URL, urlObj);
            // The attribute stays visible to the body and nested tags until the end tag removes
            // it.
            return EVAL_BODY_INCLUDE;
        }
        return SKIP_BODY;
    }

    public int doEndTagImpl() throws LwpTagException 
    {
        // Removed so the URL does not leak into page content after this tag.
        pageContext.removeAttribute(WPS_URL);
        return EVAL_PAGE;
    }

    public String getDebugInfo() 
    {
        return "UrlGenerationTag";
    }

    /* Expose attributes as JavaBean setter methods */

    public void setContentNode(String aComposition)
    {
        _composition = aComposition;
    }

    public void setCompositionNode(String aControl)
    {
        _control = aControl;
    }

    public void setPortletWindowState(String aPortletState)
    {
        _portletState = aPortletState;
    }

    public void setPacCheck(String pacCheck)
    {
        _pacCheck = pacCheck;
    }

    public void setUseReqID(String useReqID)
    {
        // True only for "true" in any case; null or any other text gives false.
        _setRequestId = new Boolean(useReqID).booleanValue();
    }

    public void setNewWindow(String newWindow)
    {
        _newWindow = new Boolean(newWindow).booleanValue();
    }
    
    

    /** 
     *  This is called from a nested UrlParamTag to add a query parameter
     *  and regenerate the URL exposed to the page.
     */
    void addQueryData(String name, String value)
    {
      // Acts only while the start tag's URL object is in page scope; parameters added at other
      // times are dropped.
      SimpleUrl objUrl = (SimpleUrl) pageContext.getAttribute(WPS_URL);
      if (objUrl != null) {
        if (_queryData == null) {
          _queryData = new HashMap();
        }
        // A repeated name replaces the earlier value. Parameters accumulate on this instance
        // until the next start tag.
        _queryData.put(name, value);
        String url = getUrl();
        if (url != null) {
            PortletResponse response = s_adapter.getPortletResponse(pageContext);
            PortletRequest request  = s_adapter.getPortletRequest(pageContext);
            String this_url;
            if (_newWindow && "true".equals(request.getPortletSettings().getAttribute(
                    REMOTE_PORTLET))) {
                this_url = makeAbsolute(url);
            } else {
                this_url = response.encodeURL(url);
            }
            // The same object is updated in place, so the body sees the URL with the new
            // parameter.
            objUrl.setUrl(this_url);
        }
      }
    }


    /**
     *  Common getUrl method for use by different methods in the tag.
     *
     *  The generated URL may be for self or it may be a URL to a contentNode.
     */
    private String getUrl() {
      String ret = null;
      PortletRequest aRequest  = s_adapter.getPortletRequest(pageContext);
      // With neither content node nor composition node set, a URL to this portlet is built;
      // otherwise the adapter's general URL.
      if ((_composition == null) && (_control == null)) {
          PortletResponse aResponse = s_adapter.getPortletResponse(pageContext);
          PortletConfig aConfig = s_adapter.getPortletConfig (pageContext);
          ret = s_adapter.createSelfPortletUrl(
            aConfig,
            aRequest,
            aResponse,
            _portletState,
            _newWindow,
            _queryData);
      }
      else {
          // Servlet objects come from the adapter's portlet request and response, not from the
          // page context.
          HttpServletRequest servRequest = s_adapter.getHttpServletRequest(s_adapter.getPortletRequest(pageContext));
          HttpServletResponse servResponse = s_adapter.getHttpServletResponse(s_adapter.getPortletResponse(pageContext));
          ret = s_adapter.createUrl(servRequest,
                servResponse,
                _composition,
                _control,
                _portletState,
                _pacCheck,
                _newWindow,
                _setRequestId,
                _queryData);
      }
     return ret;
    }

    /**
     * Make a local path absolute using the request's scheme, host and port.
     * @param url URL of the local-relative request
     * @return URL transformed to absolute.
     */
    private String makeAbsolute(String url)
    {
        StringBuffer wpURL = new StringBuffer();
        HttpServletRequest req = (HttpServletRequest) pageContext.getRequest();
        // The port is appended whenever it is not negative, even 80 or 443. url is appended as is,
        // so it should start with "/".
        wpURL.append((req.isSecure() ? "https://" : "http://"));
        wpURL.append(req.getServerName());
        int port = req.getServerPort();
        if (port > -1) {
            wpURL.append(":").append(port);
        }
        wpURL.append(url);
        return wpURL.toString();
    }

    /**
     * Class to hold URL string.
     *
     */
    public class SimpleUrl implements URL
    {
        private String _url;

        /**
         * Constructor for SimpleUrl.
         */
        SimpleUrl()
        {
            super();
        }

        /**
         * Sets url.
         * @param aUrl The url to set
         */
        public void setUrl(String aUrl)
        {
            _url = aUrl;
        }

        public String toString()
        {
            return _url;
        }

        /**
         * A null URL writes nothing, and write failures are ignored.
         */
        public void write(Writer out)
        {
            if (_url != null) {
                try {
                    out.write(_url);
                } catch (IOException e) {
                }
            }
        }

    }
     /**
      * Knows about the variables exposed by the
      * UrlGenerationTag, and communicates them to
      * the container so that the scripting variables can
      * be made available.
      */
     public static class TEI extends TagExtraInfo {
          /**
           * Declares the scripting variable wpsURL, typed as the portal URL interface, available
           * from the start tag on.
           */
          public VariableInfo[] getVariableInfo(TagData data) {
               List list = new LinkedList();
               list.add(new VariableInfo(WPS_URL, (urlClass != null? urlClass : (urlClass = loadClass("com.ibm.portal.URL"))).getName(), true, VariableInfo.AT_BEGIN));

               return (VariableInfo[])list.toArray(new VariableInfo[list.size()]);
          }
     }
    
    /**
     * ClassNotFoundException is rethrown as NoClassDefFoundError with the original as its cause.
     */
    static Class loadClass(String className)
    {
        ClassNotFoundException cause;
        try
        {
            return Class.forName(className);
        }
        catch(ClassNotFoundException e)
        {
            cause = e;
        }
        throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(cause);
    }

 
   /**
    * Cached on first use by TEI.
    */
   static Class urlClass;
}
